/*
 * Fetches an agent's account figures and lists from the API service and hands them to an
 * IBaseView. Each public method builds an Observable from
 * ApiComponentHolder.apiComponent.apiService(), applies SchedulersCompat.applyNewSchedulers,
 * subscribes, and passes the subscription to addSubscription. When a reply arrives, the
 * subscriber's own onNext runs first. Then, if getView() is not null, the view gets showNormal
 * followed by requestSuccess or requestFailed, each carrying a tag equal to the method name. Most
 * replies go through decode into beans or typed lists before reaching the view; getAgentData and
 * getAgentDueCount pass response.data on as it is.
 */
package com.selmetec.presenter.bus;

import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.model.bean.AgentBalance;
import com.selmetec.model.bean.AgentData;
import com.selmetec.model.bean.AgentDue;
import com.selmetec.model.bean.AgentScore;
import com.selmetec.model.bean.AgentShow;
import com.selmetec.model.bean.AgentSold;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.presenter.BasePresenter;
import com.selmetec.presenter.BaseSubscriber;
import com.selmetec.presenter.CustomSubscriber;
import com.selmetec.presenter.IBaseView;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class AgentPresenter extends BasePresenter<IBaseView> {

    /**
     * Unlike the other methods here, this one uses BaseObjectResponse with a BaseSubscriber rather
     * than BaseResponse with a CustomSubscriber. It also skips decode and forwards response.data
     * directly, so the view receives whatever object BaseObjectResponse already holds.
     */
    public void getAgentData(String token) {
        Observable<BaseObjectResponse<AgentData>> observable = ApiComponentHolder.apiComponent.apiService().getAgentData(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseObjectResponse<AgentData>>applyNewSchedulers())
                .subscribe(new BaseSubscriber<BaseObjectResponse>(getView(), "getAgentData") {
                    @Override
                    public void onNext(BaseObjectResponse response) {
                        // super.onNext runs before the view check, so whatever the base subscriber
                        // does with the reply still happens when the view is gone.
                        super.onNext(response);
                        // The reply arrives asynchronously and getView() may return null by then.
                        // In that case nothing is sent to the view and the reply is dropped after
                        // super.onNext.
                        if (null != AgentPresenter.this.getView()) {
                            // showNormal is sent before either result, with the same tag, in both
                            // the success and the failure branch. This lets the view reset its
                            // display before handling the outcome.
                            AgentPresenter.this.getView().showNormal("getAgentData");
                            if (response.isSuccess()) {
                                AgentPresenter.this.getView().requestSuccess("getAgentData", response.data);
                            } else {
                                // response.message is forwarded as is; it is not checked for null
                                // or emptiness here.
                                AgentPresenter.this.getView().requestFailed("getAgentData", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void getAgentExtract(String token) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentExtract(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAgentExtract") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getAgentExtract");
                            if (response.isSuccess()) {
                                // The data is decoded into a single ExtractState, the same type
                                // ExtractPresenter.getExtractState produces, but it reaches the
                                // view under the tag getAgentExtract.
                                AgentPresenter.this.getView().requestSuccess("getAgentExtract", AgentPresenter.this.decode(response.data, ExtractState.class));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getAgentExtract", response.message);
                            }
                        }
                    }
                })
        );
    }

    //待打款次数
    public void getAgentDueCount(String token) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentDueCount(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAgentDueCount") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getAgentDueCount");
                            if (response.isSuccess()) {
                                // The count is forwarded as raw response.data with no decode, so
                                // the view receives whatever type BaseResponse stores in data.
                                AgentPresenter.this.getView().requestSuccess("getAgentDueCount", response.data);
                            } else {
                                AgentPresenter.this.getView().requestFailed("getAgentDueCount", response.message);
                            }
                        }
                    }
                })
        );
    }


    //获取代理金额总览
    public void getAgentShow(int type, String token) {
        Observable<BaseResponse> observable;
        // Picks one endpoint by type. Every case feeds the single subscriber below, so all replies
        // reach the view under the same tag getAgentShow, and the view cannot tell from the tag
        // which type produced them.
        switch (type) {
            case 0://总金额
                observable = ApiComponentHolder.apiComponent.apiService().getAgentSumMoney(token);
                break;
            case 1://当前可提现金额
                observable = ApiComponentHolder.apiComponent.apiService().getAgentUsableMoney(token);
                break;
            case 2://本月可提现金额
                observable = ApiComponentHolder.apiComponent.apiService().getAgentMonthMoney(token);
                break;
            case 3://结算金额
                // Type 3 calls the same getAgentBalance endpoint as getBalanceList. Here the
                // result is decoded as List<AgentShow> and tagged getAgentShow instead.
                observable = ApiComponentHolder.apiComponent.apiService().getAgentBalance(token);
                break;
            case 4://代销价金额
                observable = ApiComponentHolder.apiComponent.apiService().getAgentSaleMoney(token);
                break;
            case 5://下级中奖提成
                observable = ApiComponentHolder.apiComponent.apiService().getAgentAward(token);
                break;
            case 6://下级第一次购买提成
                observable = ApiComponentHolder.apiComponent.apiService().getAgentFirst(token);
                break;
            case 7://下级第二次购买提成
                observable = ApiComponentHolder.apiComponent.apiService().getAgentSecond(token);
                break;
            case 8://总代理商总数
                observable = ApiComponentHolder.apiComponent.apiService().getAgentCount(token);
                break;
            case 10://总待售余额
                observable = ApiComponentHolder.apiComponent.apiService().getAgentRemain(token);
                break;
            // For type 12 the token argument is reused as the value of a settleNo entry. For
            // example, getAgentShow(12, "S1") sends the map {settleNo=S1} to getAgentBalanceDetail
            // instead of passing a token.
            case 12:
                HashMap<String, String> params = new HashMap<>(1);
                params.put("settleNo", token);
                observable = ApiComponentHolder.apiComponent.apiService().getAgentBalanceDetail(params);
                break;
            // Any type without its own case, such as 9, 11 or a negative number, falls back to the
            // same getAgentSumMoney call as type 0.
            default:
                observable = ApiComponentHolder.apiComponent.apiService().getAgentSumMoney(token);
                break;
        }
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getAgentShow") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getAgentShow");
                            if (response.isSuccess()) {
                                // Every type, including 12, is decoded as List<AgentShow>. The
                                // anonymous TypeToken subclass keeps the generic element type
                                // available to decode at runtime.
                                AgentPresenter.this.getView().requestSuccess("getAgentShow", AgentPresenter.this.decode(response.data, new TypeToken<List<AgentShow>>() {
                                }.getType()));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getAgentShow", response.message);
                            }
                        }
                    }
                })
        );
    }


    //获取已结算余额列表
    public void getBalanceList(String token) {
        // Same endpoint as getAgentShow type 3, but the list is decoded as AgentBalance items and
        // delivered under the tag getBalanceList.
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentBalance(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getBalanceList") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getBalanceList");
                            if (response.isSuccess()) {
                                AgentPresenter.this.getView().requestSuccess("getBalanceList", AgentPresenter.this.decode(response.data, new TypeToken<List<AgentBalance>>() {
                                }.getType()));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getBalanceList", response.message);
                            }
                        }
                    }
                })
        );
    }

    //获取已售列表
    public void getSoldList(String token) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentSold(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getSoldList") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getSoldList");
                            if (response.isSuccess()) {
                                // Decoded as List<AgentSold> through a TypeToken, so the view's
                                // requestSuccess receives a typed list for the tag getSoldList.
                                AgentPresenter.this.getView().requestSuccess("getSoldList", AgentPresenter.this.decode(response.data, new TypeToken<List<AgentSold>>() {
                                }.getType()));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getSoldList", response.message);
                            }
                        }
                    }
                })
        );
    }

    //获取待打款列表
    public void getDueList(String token) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentDue(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getDueList") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getDueList");
                            if (response.isSuccess()) {
                                // Decoded as List<AgentDue>. On failure the view gets the server
                                // message under the same tag getDueList.
                                AgentPresenter.this.getView().requestSuccess("getDueList", AgentPresenter.this.decode(response.data, new TypeToken<List<AgentDue>>() {
                                }.getType()));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getDueList", response.message);
                            }
                        }
                    }
                })
        );
    }

    public void getScoreList(String token) {
        Observable<BaseResponse> observable = ApiComponentHolder.apiComponent.apiService().getAgentScoreList(token);
        addSubscription(observable.compose(SchedulersCompat.<BaseResponse>applyNewSchedulers())
                .subscribe(new CustomSubscriber(null, getView(), "getScoreList") {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (null != AgentPresenter.this.getView()) {
                            AgentPresenter.this.getView().showNormal("getScoreList");
                            if (response.isSuccess()) {
                                // Decoded as List<AgentScore>, following the same
                                // showNormal-then-result order as the other list methods in this
                                // class.
                                AgentPresenter.this.getView().requestSuccess("getScoreList", AgentPresenter.this.decode(response.data, new TypeToken<List<AgentScore>>() {
                                }.getType()));
                            } else {
                                AgentPresenter.this.getView().requestFailed("getScoreList", response.message);
                            }
                        }
                    }
                })
        );
    }
}
