package com.dw.onlyenough.bean;

import java.util.List;

/**
 * GET参数：limit(数量),key,page
<p>
 成功：
 {
 "status": 1,
 "success": "success",
 "info": "获取成功",
 "pages": 2,
 "bonus": [  //可选有红包集合
 {
 "bonus_id": "123",  福利红包ID
 "sn": " 6515968155",  红包编号
 "amount": "1000.00",  面值
 "create_time": "1499147737",  发放时间
 "use_time": "0",  使用时间
 "use_status": "2",  //使用状态 1可使用 2已使用，3已过期
 "use_end_time": "1499147737"  //结束时间
 }
 ]
 }
 <p>
 状态：
 false

 状态：
 "status": 1, //登录错误
 */

public class Bonus {

    /**
     * Filled from the "bonus" array of the response. The "pages" count is not kept here.
     */
    public List<UserBonus> bonus;

}
