/*
 * Edits a mailing address, made up of recipient name, phone, region and street detail, and saves
 * it through a MailPresenter. A MailInfo passed in through navigation fills the form and is
 * updated in place; otherwise save creates a new one. The region is picked in a bottom popup that
 * steps through three levels loaded from a bundled JSON asset: province, then city, then county.
 * The working choice lives in province, city and county, and it is copied to the area fields only
 * when the popup closes with all three set. On success the record, with its new id, goes back to
 * the caller under result code 200.
 */
package com.selmetec.wen.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.model.bean.MailInfo;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.MailPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.AddressAdapter;
import com.selmetec.wen.entity.Province;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.base.BaseNetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/mall/mail_edit")
public class MailEditActivity extends BaseNetActivity {
	// type指示第一个item选中的是级别。1为省，2为城市，3为地县
	private int type;
	private RecyclerView recyclerView;
	private PopupWindow popWindow;
	/**
	 * One backing list is shared by the adapter at every level. It is cleared and refilled
	 * whenever the level changes, so it holds provinces, cities or counties depending on type.
	 */
	private List<Object> list = new ArrayList<>();
	private TextView tvProvince;
	private TextView tvCity;
	private TextView tvCounty;
	private TextView tvSelect;
	/**
	 * Working choice inside the popup. It is reset each time the popup opens and may be partial.
	 */
	private Province province;
	private Province.City city;
	private Province.County county;
	/**
	 * Last complete choice, copied when the popup is dismissed. Only these three fields are
	 * written into the saved record.
	 */
	private Province areaProvince;
	private Province.City areaCity;
	private Province.County areaCounty;
	/**
	 * Null for a new address until saveMailInfo creates a record.
	 */
	private MailInfo info;

	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_area)
	TextView tvArea;
	@BindView(R.id.et_address)
	EditText etAddress;
	private MailPresenter presenter;


	/**
	 * The caller receives the saved MailInfo in its result, matched by this requestCode.
	 */
	public static void navigation(Activity activity, int requestCode, MailInfo mailInfo) {
		ARouter.getInstance().build("/mall/mail_edit")
				.withParcelable("mailInfo", mailInfo)
				.navigation(activity, requestCode);
	}

	@Override
	protected void initParams(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_mail_edit);
	}

	@Override
	protected void initData2(@Nullable Bundle savedInstanceState) {
		super.initData2(savedInstanceState);
		setTitleText("填写地址");

		info = getIntent().getParcelableExtra("mailInfo");
		if (info != null) {
			// The prefill reads the lengths of detail, name and mobile to place the cursor, so
			// those values must not be null. The prefilled area is only text; areaProvince and the
			// others stay null, so saving without reopening the picker keeps the record's existing
			// region fields.
			tvArea.setText(String.format(Locale.CHINA, "%s %s %s", info.getProvince(), info.getCity(), info.getDistrict()));
			etAddress.setText(info.getDetail());
			etAddress.setSelection(info.getDetail().length());
			etName.setText(info.getName());
			etName.setSelection(info.getName().length());
			etPhone.setText(info.getMobile());
			etPhone.setSelection(info.getMobile().length());
		}

		// Runs after the prefill. showPopWindow relies on the popup views it finds.
		initPopWindow();
	}

	@Override
	protected void initView() {
		super.initView();
		presenter = new MailPresenter();
		presenter.attachView(this);
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		presenter.detachView();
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
	public void requestFailed(String tag, String msg) {
		showFailureDialog("保存失败", msg);
	}

	@Override
	public void requestSuccess(String tag, Object data) {
		String res = (String) data;
		// The presenter's string result is parsed as the record's id, so a result of "42" sets id
		// 42 before the record is returned.
		info.setId(Integer.parseInt(res));

		// Uses 200 as the result code rather than RESULT_OK.
		setResult(200, new Intent().putExtra("mailInfo", info));
		showSuccessDialog("保存成功");
	}

	@OnClick({R.id.tv_area, R.id.bt_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_area:
				showPopWindow();
				break;
			case R.id.bt_confirm:
				saveMailInfo();
				break;
		}
	}

	// 初始化选择地址的popWindow
	private void initPopWindow() {
		View popView = LayoutInflater.from(this).inflate(R.layout.view_pop_area, null);
		ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
		tvProvince = (TextView) popView.findViewById(R.id.tv_province);
		tvCity = (TextView) popView.findViewById(R.id.tv_city);
		tvCounty = (TextView) popView.findViewById(R.id.tv_area);
		tvSelect = (TextView) popView.findViewById(R.id.tv_select);
		recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		if (popWindow == null) {
			// Full width with a fixed height of 400 dp, converted to pixels for the current
			// screen.
			popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 400));
			popWindow.setFocusable(true);
			popWindow.setTouchable(true);
			popWindow.setOutsideTouchable(false);
			popWindow.setAnimationStyle(R.style.BottomAnimation);
			popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores the brightness that showPopWindow dimmed to 0.6. The region is
					// committed only when all three levels were chosen, so closing part way keeps
					// the previous region.
					setBackgroundAlpha(1f);
					if (county != null && city != null && province != null) {
						tvArea.setText(String.format("%s %s %s", province.getName(), city.getName(), county.getName()));
						areaProvince = province;
						areaCity = city;
						areaCounty = county;
					}
				}
			});
			popWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Outside touches are turned off, so each touch is forwarded to the content
					// view. The interceptor then returns true because the popup is focusable and
					// not outside-touchable.
					if (!popWindow.isOutsideTouchable()) {
						View contentView = popWindow.getContentView();
						if (contentView != null) {
							contentView.dispatchTouchEvent(motionEvent);
						}
					}
					return popWindow.isFocusable() && !popWindow.isOutsideTouchable();
				}
			});
		}

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close icon updates the text as well, but the commit to the area fields
				// happens in the dismiss listener that its dismiss call triggers.
				if (county != null && city != null && province != null)
					tvArea.setText(String.format("%s %s %s", province.getName(), city.getName(), county.getName()));
				popWindow.dismiss();
			}
		});
	}

	private void showPopWindow() {
		// 初始化变量
		province = null;
		city = null;
		county = null;
		tvProvince.setVisibility(View.GONE);
		tvCity.setVisibility(View.GONE);
		tvCounty.setVisibility(View.GONE);
		tvSelect.setVisibility(View.VISIBLE);


		// 关闭可能开启的软键盘
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (im != null && im.isActive())
			im.hideSoftInputFromWindow(etName.getWindowToken(), 0);

		// 获取数据显示
		type = 1;
		// The asset is read and parsed again on every opening, on the calling thread.
		String json = FileUtils.getDataFromAsset(this, "china_city_data.json");
		final List<Province> provinceList = new Gson().fromJson(json, new TypeToken<List<Province>>() {
		}.getType());
		// A new adapter is built over the shared list on each opening, so the listeners below
		// capture this opening's provinceList and adapter.
		final AddressAdapter addressAdapter = new AddressAdapter(R.layout.item_address, list);
		recyclerView.setAdapter(addressAdapter);
		list.clear();
		list.addAll(provinceList);
		addressAdapter.notifyDataSetChanged();

		// 显示
		if (popWindow != null && !popWindow.isShowing()) {
			popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
			setBackgroundAlpha(0.6f);
		}

		// 添加监听
		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				type = 2;
				tvCounty.setVisibility(View.GONE);
				county = null;
				tvCity.setVisibility(View.GONE);
				city = null;
				tvSelect.setVisibility(View.VISIBLE);
				list.clear();
				list.addAll(province.getCityList());
				addressAdapter.notifyDataSetChanged();
			}
		});

		// Returns to the full province list and clears all three levels.
		tvProvince.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				type = 1;
				tvProvince.setVisibility(View.GONE);
				province = null;
				tvCity.setVisibility(View.GONE);
				city = null;
				tvCounty.setVisibility(View.GONE);
				county = null;
				tvSelect.setVisibility(View.VISIBLE);
				list.clear();
				list.addAll(provinceList);
				addressAdapter.notifyDataSetChanged();
			}
		});

		addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// type tells which list is showing, so position indexes the matching source:
				// provinceList at 1, the province's cities at 2, and the city's counties at 3. For
				// example, tapping row 0 at type 1 picks the first province and shows its cities.
				if (type == 1) {
					type = 2;
					province = provinceList.get(position);
					tvProvince.setText(province.getName());
					tvProvince.setVisibility(type);
					list.clear();
					list.addAll(province.getCityList());
					addressAdapter.notifyDataSetChanged();
				} else if (type == 2) {
					type = 3;
					city = province.getCityList().get(position);
					tvCity.setText(city.getName());
					tvCity.setVisibility(View.VISIBLE);
					list.clear();
					list.addAll(city.getCityList());
					addressAdapter.notifyDataSetChanged();
				} else if (type == 3) {
					// At the county level type stays 3, so another tap only replaces the county,
					// and the popup stays open until it is closed.
					county = city.getCityList().get(position);
					tvCounty.setText(county.getName());
					tvCounty.setVisibility(View.VISIBLE);
					tvSelect.setVisibility(View.GONE);
				}
			}
		});
	}

	private void saveMailInfo() {
		String name = etName.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String addressArea = tvArea.getText().toString();
		String address = etAddress.getText().toString();

		// The checks follow the form order and stop at the first empty field, showing that field's
		// message.
		if (TextUtils.isEmpty(name)) {
			showToast("请输入收件人姓名");
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			showToast("请输入收件人联系电话");
			return;
		}

		// The area text comes from the prefill or from a completed popup choice, so it is empty
		// only for a new address with no region picked.
		if (TextUtils.isEmpty(addressArea)) {
			showToast("请选择收件所在的区域");
			return;
		}

		if (TextUtils.isEmpty(address)) {
			showToast("请输入详细地址信息");
			return;
		}

		if (info == null) {
			// A new record starts with a null id, and requestSuccess later sets it from the
			// presenter's result.
			info = new MailInfo();
			info.setId(null);
		}

		// Region fields change only when a full choice was committed in the popup. Otherwise a
		// prefilled record keeps its own values.
		if (areaProvince != null && areaCity != null && areaCounty != null) {
			info.setProvince(areaProvince.getName());
			info.setCity(areaCity.getName());
			info.setDistrict(areaCounty.getName());
		}

		info.setDetail(address);
		info.setName(name);
		info.setMobile(phone);
		info.setUserId(ShardPreUtils.getUserId());

		presenter.saveMailInfo(info);
	}
}
