package com.dw.onlyenough.bean;

import com.gartetro.base.util.MathUtil;

import java.util.List;

/**
 * POST参数：key
 成功：
 {
 "banner": {
 "img": "",
 "type": 2,
 "url": ""
 },
 "list": [//商品分类集合
 {
 "id": "55",
 "title": "优质肉",
 "goods_list": [//商品集合
 {
 "id": "278",
 "uid": "13",
 "title": "肥牛",
 "img_url": "",
 "prices": "0.0",
 "market_price": "10.0",
 "lunch_botton": "1",
 "sale_num": "0"
 }
 ]
 }
 ]
 }
 失败：
 false
 状态：
 "status": 1, //登录错误
 *
 */

public class LatestActivity {

    public BannerEntity banner;
    public List<ListEntity> list;


    /**
     * type is a string here: "1" goods detail, "2" store detail, "3" a link. IndexB banners use an
     * int type instead.
     */
    public static class BannerEntity {
        /**
         * type : 2 （1表示商品详情，2表示店铺详情，3表示连接）
         */

        public String img;
        public String type;
        public String url;

    }

    public static class ListEntity {
        /**
         * id : 55
         * title : 优质肉
         */

        public String id;
        public String title;
        public List<GoodsListEntity> goods_list;

        /**
         * A lighter goods item than GoodsList.GoodsListEntity, with no packing fee, stock or spec
         * fields.
         */
        public static class GoodsListEntity {
            /**商品详情或商家id*/
            public String uid;
            /**商品详情或商家id */
            public String id;
            public String title;
            public String img_url;
            public String prices;
            public String market_price;
            public String sale_num;
            public double getPrices() {
                return MathUtil.invoke(prices).doubleValue();
            }

            public double getMarketPrices() {
                return MathUtil.invoke(market_price).doubleValue();
            }

            public GoodsListEntity() {
            }

        }

    }
}
