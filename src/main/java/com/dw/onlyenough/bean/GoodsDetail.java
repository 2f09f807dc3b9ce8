package com.dw.onlyenough.bean;

import java.util.List;

/**
 * detail	商品详情数据<br>
 type	格式类型<br>
 content	格式内容<br>

 */

public class GoodsDetail {


    public List<DetailEntity> detail;

    /**
     * One block of the detail page. type tells how content is formatted.
     */
    public static class DetailEntity {
        /**
         * type : 1
         * content :
         */

        public String type;
        public String content;

    }
}
