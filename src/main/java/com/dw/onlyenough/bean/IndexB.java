package com.dw.onlyenough.bean;

import java.util.List;

/**
 * id	分类ID
 title	分类名称
 logo	分类图标
 banner集合：1为商家分类 2为外链 3 跑腿<br>
 one集合：隐藏跑腿分类<br>
 two集合：顶部，1-客服消息 ，2-发现， 3-官方动态<br>
 three集合：餐饮分类<br>
 four集合：发现，倒数第2<br>
 five集合：发现<br>
 img	图标url
 release_type集合：发布动态选项值 2=视频实拍 其它=图文动态<br>
 type_img	发现类型（图标）<br>
 id	发现类型id<br>
 */

public class IndexB {

    public List<CatListEntity> cat_list;
    /**
     * one to five are single objects, not lists, each with just an image and a url.
     */
    public OneEntity one;
    public TwoEntity two;
    public ThreeEntity three;
    public FourEntity four;
    public FiveEntity five;
    /**
     * The class note gives banner type 1 as a store category, 2 as an external link and 3 as an
     * errand page.
     */
    public List<BannerEntity> banner;
    public List<ReleaseTypeEntity> release_type;



    public static class CatListEntity {
        /**
         * id : 1
         * title : 点餐
         */
        public String id;
        public String title;
        public String logo;


    }

    public static class OneEntity {

        public String img;
        public String url;

    }

    public static class TwoEntity {
        public String img;
        public String url;

    }

    public static class ThreeEntity {
        public String img;
        public String url;

    }

    public static class FourEntity {//四 发现 倒数第2
        public String img;
        public String url;

    }

    public static class FiveEntity {
        public String img;
        public String url;

    }

    public static class BannerEntity {
        public String img;
        public int type;//(link_url数据类型：1商家，2h5服务连接)
        public String url;
    }

    /** 发布动态选项值*/
    public static class ReleaseTypeEntity {
        /**
         * Per the class note, id "2" selects video posting and any other id means image and text.
         */
        public String id;
        public String type_img;
    }
}
