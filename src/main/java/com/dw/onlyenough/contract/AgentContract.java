/*
 * Two presenter and view pairs cover applying to become an agent and fetching agent details. Both
 * return an ApplyAgent through their view callbacks. applyAgent checks the caller's map in a fixed
 * order and shows one message for the first missing field. Only when all checks pass does it add
 * credentials and submit. agentInfo sends just user_id and key.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.ApplyAgent;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;

import java.util.Map;

public interface AgentContract {
    class Presenter extends BasePresenter<iView> {
        /**
         * Expects the form values under company, province, city, district, amount, head_name and
         * head_mobile. Each value is turned into text with + "" before the emptiness check, so
         * values of any type can be checked.
         */
        public void applyAgent(Map<String, Object> data) {
            if (StringUtils.isEmpty(data.get("company") + "")) {
                makeMessage("请填写公司名称");
            } else if (StringUtils.isEmpty(data.get("province") + "") || StringUtils.isEmpty(data.get("city") + "") || StringUtils.isEmpty(data.get("district") + "")) {
                makeMessage("请选择省市区");
            } else if (StringUtils.isEmpty(data.get("amount") + "")) {
                makeMessage("请填写可流动资金");
            } else if (StringUtils.isEmpty(data.get("head_name") + "")) {
                makeMessage("请填写负责人姓名");
            } else if (StringUtils.isEmpty(data.get("head_mobile") + "")) {
                makeMessage("请填写负责人电话");
            } else {
                // Credentials are written into the caller's own map, so after validation passes
                // that map also holds user_id and key.
                data.put("user_id", AppConfig.getAppConfig().get("user_id"));
                data.put("key", AppConfig.getAppConfig().get("key"));
                ServiceFactory.createService(FactoryInterface.class).applyAgent(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<ApplyAgent>(mView) {
                            @Override
                            public void onNext2(ApplyAgent data) {
                                mView.applyAgentBack(data);
                            }
                        });
            }
        }
    }

    interface iView extends BaseView {
        void applyAgentBack(ApplyAgent data);
    }

    class PresenterAgentInfo extends BasePresenter<iViewAgentInfo> {
        public void agentInfo() {
            // The request map holds only the two credentials; no other parameters are sent.
            Map<String, Object> data = new ArrayMap<>();
            data.put("user_id", AppConfig.getAppConfig().get("user_id"));
            data.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).agentInfo(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ApplyAgent>(mView) {
                        @Override
                        public void onNext2(ApplyAgent data) {
                            mView.agentInfoBack(data);
                        }
                    });
        }
    }

    interface iViewAgentInfo extends BaseView {
        void agentInfoBack(ApplyAgent data);
    }
}
