/*
 * Refreshes locally stored user fields from the server's user state. updateUser fetches the state
 * for a token and decodes it into the private State holder. It then copies member, orgId and
 * agentYn onto the user read from ShardPreUtils and saves that user back.
 */
package com.selmetec.presenter.bus;

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.BasePresenter;

/**
 * No view type. The result updates the stored user, not a view.
 */
public class UserPresenter extends BasePresenter<Object> {

    /**
     * 获取用户状态并更新本地保存的用户
     */
    public void updateUser(String token) {
        // This subscription is not passed to addSubscription, unlike the calls in the other
        // presenters, so it is not registered with the base presenter.
        ApiComponentHolder.apiComponent
                .apiService()
                .getUserState(token)
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<BaseResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a successful response changes stored data; failures and errors
                        // leave the saved user as it was.
                        if (response.isSuccess()) {
                            MyLog.log("更新用户状态");
                            User user = ShardPreUtils.getUser();
                            State state = decode(response.data, State.class);
                            // A null decode result skips the save entirely, so the three fields
                            // are always updated together or not at all.
                            if (state != null) {
                                // This read-modify-write keeps every other user field. Only these
                                // three are replaced, and member is stored into xwMember.
                                user.xwMember = state.member;
                                user.orgId = state.orgId;
                                user.agentYn = state.agentYn;
                                ShardPreUtils.saveUser(user);
                            }
                        }
                    }
                });
    }


    /**
     * Holder for the three int values that decode fills from response.data; updateUser reads its
     * fields directly.
     */
    private class State {
        private int member;
        private int orgId;
        private int agentYn;

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getAgentYn() {
            return agentYn;
        }

        public void setAgentYn(int agentYn) {
            this.agentYn = agentYn;
        }
    }
}
