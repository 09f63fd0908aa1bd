/*
 * Signs a user in with phone and password, and while the screen is open tries to turn the device
 * location into a province and city saved in preferences. The login presenter is attached in
 * initView and detached in releaseResources. Its callbacks show loading, report failure, or store
 * the returned User and move on to UserChoiceActivity or MainActivity. Location work starts once
 * permission is granted and a provider is on: getLngAndLat reads the last known fix and registers
 * locationListener, and getAddress geocodes each fix. onPause removes the updates and drops the
 * LocationManager.
 */
package com.selmetec.wen.view.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.LoginPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.event.VipStateEvent;
import com.selmetec.wen.push.TagAliasOperatorHelper;
import com.selmetec.wen.view.X5WebActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.UserChoiceActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.KeyboardLayout;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/login")
public class LoginActivity extends BaseNetActivity {

    public static void navigation() {
        ARouter.getInstance().build("/main/login").navigation();
    }

    @BindView(R.id.et_input_phone)
    EditText etPhone;
    @BindView(R.id.et_input_psd)
    EditText etPsd;
    @BindView(R.id.tv_reader)
    TextView tvReader;
    @BindView(R.id.key_board)
    KeyboardLayout keyboardLayout;

    private LoginPresenter presenter;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    /**
     * Fills in the last saved phone and stores the keyboard height whenever the listener reports
     * true. It shows a timeout dialog when the intent carries isPrompt = true, then asks for both
     * location permissions.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        String phone = ShardPreUtils.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }

        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean b, int i) {
                if (b) {
                    ShardPreUtils.saveKeyboardHeight(i);
                }
            }
        });


        if (getIntent().getBooleanExtra("isPrompt", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("登录超时，请重新登录！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }


        // requestEach emits one Permission per name, so with coarse and fine both granted the
        // provider check and lookup run twice. A denied permission does nothing.
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (isOpenLocation()) {
                                getLngAndLat();
                            }

                        }
                    }
                });

    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        presenter.detachView();
    }

    /**
     * Forgot-password and register are opened with request code 100. onActivityResult finishes
     * this screen when either returns 200, as ForgotPsdActivity does after a reset.
     */
    @OnClick({R.id.iv_close, R.id.tv_protocol, R.id.tv_find_psd, R.id.tv_register, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_protocol:
                X5WebActivity.navigation("http://portal.example/agreement.html", "享闻用户协议", null);
                break;
            case R.id.tv_find_psd:
                //忘记密码
                ARouter.getInstance().build("/main/forgot")
                        .navigation(this, 100);
                break;
            case R.id.tv_register:
                ARouter.getInstance().build("/main/next")
                        .navigation(this, 100);
                break;
            case R.id.bt_login:
                startLogin();
                break;
        }
    }

    /**
     * Only checks that both trimmed fields are non-empty, with no length rule as on the reset
     * screen. The password goes through EncryptUtils.getMD5 before it reaches the presenter.
     */
    private void startLogin() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String psd = etPsd.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
            return;
        }

        Map<String, String> loginMap = new HashMap<>(2);
        loginMap.put("phone", phone);
        loginMap.put("password", EncryptUtils.getMD5(psd));
        presenter.login(loginMap);
    }

    /**
     * Created lazily by isOpenLocation or getLngAndLat and set back to null in onPause.
     */
    private LocationManager locationManager;

    @SuppressLint("MissingPermission")
    private void getLngAndLat() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        } else {
            if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                //从gps获取经纬度
                Location location = locationManager
                        .getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                if (location != null) {
                    // On this path updates are registered only when a GPS fix already exists;
                    // otherwise getLngAndLatWithNetwork registers them.
                    locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER,
                            1000, 0, locationListener);
                    double latitude = location.getLatitude();// 纬度
                    double longitude = location.getLongitude();// 经度
                    getAddress(latitude, longitude);
                } else {
                    //GPS没获取到位置的时候从网络获取
                    getLngAndLatWithNetwork();
                }
            } else {
                //从网络获取经纬度
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        1000, 0, locationListener);
                Location location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    getAddress(latitude, longitude);
                }
            }
        }
    }

    /**
     * onPause passes this same static instance to removeUpdates, which unregisters it from every
     * provider. Each new fix is geocoded and overwrites the saved province and city.
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            getAddress(location.getLatitude(), location.getLongitude());
        }
    };

    @SuppressLint("MissingPermission")
    private void getLngAndLatWithNetwork() {
        //从网络获取经纬度
        locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER,
                1000, 0, locationListener);
        Location location = locationManager
                .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            getAddress(latitude, longitude);
        }
    }

    /**
     * True when GPS or network location is enabled. It also creates locationManager when it is
     * null, which getLngAndLat relies on.
     */
    private boolean isOpenLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        //gps定位手段
        boolean isOpenGPS = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        //网络定位手段
        boolean isOpenNet = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return isOpenGPS || isOpenNet;
    }

    /**
     * Static because the static listener calls it, so it takes the context from Utils rather than
     * the activity. It asks for at most one result in Locale.CHINA and saves the admin area as
     * province and the locality as city. An empty result or an IOException leaves the saved values
     * unchanged.
     */
    private static void getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(Utils.getContext(), Locale.CHINA);
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                ShardPreUtils.saveProvince(address.getAdminArea());
                ShardPreUtils.saveCity(address.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every pause, after which location is only requested again through the permission
     * callback or request code 500.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    @Override
    public void showLoading(String tag) {
        showLoading2();
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String errorMsg) {
        showFailureDialog("登录失败", errorMsg);
    }

    /**
     * Every tag is handled as a login result, and data must be a User with a non-null token. The
     * phone is saved too, and initData2 reads it back to fill in the field next time.
     */
    @Override
    public void requestSuccess(String tag, Object data) {
        User user = (User) data;
        ShardPreUtils.savePhone(user.phone);
        ShardPreUtils.saveToken(user.token.token);
        ShardPreUtils.saveUserId(user.token.userId);
        ShardPreUtils.saveUser(user);

        //更新VIP状态
        EventBus.getDefault().post(new VipStateEvent());
        //更新用户数据
        EventBus.getDefault().post(new UserChangedEvent());
        //正对接收推送
        TagAliasOperatorHelper.getInstance().setAliasAndTag(user);

        // Both flags at 0 leads to UserChoiceActivity. Any other pair, such as agentYn 1 and
        // xwMember 0, opens MainActivity, and both paths finish this screen.
        if (user.agentYn == 0 && user.xwMember == 0) {
            MyLog.log("--------------------------UserChoiceActivity");
            //普通用户
            UserChoiceActivity.navigation();
            finish();
            return;
        }

        MyLog.log("--------------------------MainActivity");
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
        finish();
    }

    /**
     * Request code 100 with result 200 means a reset or registration screen finished successfully,
     * so login closes too. Request code 500 checks the providers again and retries the location
     * lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }

        if (requestCode == 500) {
            if (isOpenLocation()) {
                getLngAndLat();
            }
        }
    }

}
