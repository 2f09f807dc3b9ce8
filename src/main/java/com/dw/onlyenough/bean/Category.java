package com.dw.onlyenough.bean;

import java.util.List;

/**
 * 集合
 {
 "type_id": "24",
 "type_name": "点餐"
 "child_cat": []
 }
 type_id	分类ID
 type_name	分类名称
 child_cat	分类集合

 状态
 false
 状态：
 "status": 1, //登录错误

 */

public class Category {

    public String type_id;
    public String type_name;
    /**
     * Same type as the parent, so categories nest to any depth.
     */
    public List<Category> child_cat;

}
