/*
 * Shows a three-column list of products or companies, topped by a header with two promoted
 * products and a four-tab filter bar for area, list type, sort order and keyword. initView turns
 * the saved area into areacode, builds the four filter panels and the list, then sends the
 * promoted-product request. Its reply, handled in onResult while currentopreat is 0, fills the
 * header and chains getdata for the first page. Each filter panel writes its choice into the
 * FilterUrl singleton and calls onFilterDone, which maps it onto areacode, childtype, sorttype or
 * searchstr, clears the list and reloads from page 1. Paging, pull-to-refresh and the area chooser
 * use the same getdata path, and a scroll listener slides the sticky tab bar up together with the
 * header.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.SpaceItemDecoration;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RecyclerAdapter;
import cn.allenex.view.adapter.RefreshAction;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.baiiu.filter.view.FixedTabIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.CompanyAdapter;
import com.gallavik.yn.app.ui.adapter.HighProductAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高原产品，企业页面
 */
public class HighProductActivity extends BaseTitleActivity implements LoadMoreAction, RefreshAction {

	/**
	 * Request code for the area chooser. onActivityResult acts only on results that carry it
	 * together with RESULT_OK.
	 */
	private static final int REQUEST_CODE=0x0011;
	@BindView(R.id.high_product_fixedtabindicator)
	FixedTabIndicator fixedTabIndicator;
	@BindView(R.id.recycler_hight_product)
	RefreshRecyclerView refreshRecyclerView;
	@BindView(R.id.tv_location)
	TextView locationtv;
	@BindView(R.id.layout_strick_fixedtab)
	LinearLayout strickfixedLayout;
	@BindView(R.id.frame_continer)
	FrameLayout continerLayout;
	@BindView(R.id.layout_title)
	RelativeLayout titleLayout;
	@BindView(R.id.et_search)
	EditText searchet;

	@BindView(R.id.view_content)
	LinearLayout contentview;

	private Area area;
	/**
	 * Header height in pixels, measured after the header's first layout. The sticky tab bar sits
	 * this far down until the list has scrolled past the header.
	 */
	private int maxDist;
	private int barHeight;
	/**
	 * Running sum of vertical scroll deltas. refresh and onFilterDone reset it to 0 because the
	 * list starts again from the top.
	 */
	private int totalChange;
	/**
	 * Maps a city name to a JSON object of county name to area code. onFilterDone reads it when a
	 * county is picked.
	 */
	private JSONObject areajson;
	/**
	 * Selects which list is loaded. getdata and onResult match it against the literal product and
	 * company titles, and any other value sends no list request.
	 */
	private String childtype;
	private ImageView adimgview1,adimgview2;
	private TextView adnameview1,adnameview2,adpriceview1,adpriceview2;
	private RecyclerAdapter adapter;
	private HighProductAdapter topadAdapter;
	private View adview;
	private List<String> citylist=new ArrayList<>();
	private List<String> addresslist=new ArrayList<>();
	private List<CompanyInfor> companylist=new ArrayList<>();
	private List<ProductInfor> productlist=new ArrayList<>();
	private List<ProductInfor> adProductList=new ArrayList<>();
	/**
	 * Shared search-parameter list that is serialized into ParameterJson. The two list builders
	 * clear it first, while the ad builder only appends to it.
	 */
	private List<SearchParam> list=new ArrayList<>();
	/**
	 * 1-based page index for list requests. It is reset to 1 wherever the adapter is cleared.
	 */
	private int page = 1;
	/**
	 * 0 adds no sort fields, 1 sorts by reg_time descending, 2 sorts by Coordinate ascending.
	 */
	private int sorttype = 0;
	private String areacode = "53";
	private String producttype="";
	private String searchstr="";
	/**
	 * Tags the request in flight, 0 for the promoted products and 1 for a list page, so onResult
	 * knows how to parse the reply.
	 */
	private int currentopreat=0;
	/**
	 * Tab opened last. Tapping the same tab again closes its panel.
	 */
	private int currentTab=0;
	private Context mContext;
	GridLayoutManager gl;
	/**
	 * Drop-down panels indexed by tab position. They are built once in initdata and swapped into
	 * contentview on each tab click.
	 */
	private List<View> viewList=new ArrayList<>();
	/**
	 * Area name to area code, loaded from the city2.json asset in initView.
	 */
	private Map<String, String> cityMap = new HashMap<>();

	@Override
	protected void initView(){
		setSwipeBackEnable(false);
		mContext=this;
		// Shows the saved area name, or the default area string when nothing has been saved yet.
		locationtv.setText(ZPreferenceUtils.getPrefString("now_area",getString(R.string.area)));
		try {
			String json = ConvertUtils.toString(getAssets().open("city2.json"));

			cityMap = new Gson().fromJson(json,cityMap.getClass());
			String area = ZPreferenceUtils.getPrefString("now_area", "");
			// Names containing neither marker string are cut to their first four code characters,
			// for example "530100" becomes "5301". The others keep their full code.
			if (!area.contains(getString(R.string.xian)) && !area.contains(getString(R.string.city_area))) {
				areacode = cityMap.get(area).substring(0, 4);
			} else {
				areacode = cityMap.get(area);
			}
		} catch (Exception e) {
			areacode="5301";
			e.printStackTrace();
		}
		// With TYPE_NULL, tapping the box does not open a keyboard. onClick sends the tap to the
		// search screen instead.
		searchet.setInputType(InputType.TYPE_NULL);
		// initdata must run before initrecycleView, because the sticky bar and the tab listener
		// use the panels and childtype it sets up.
		initdata();
		initrecycleView();
		initFilterDropDownView();
		showDialog();
		// Only the ad request is sent here. Its reply in onResult triggers the first list page, so
		// without a connection neither request goes out.
		getad();
	}
	private void getad() {
		// Marks the reply as the ad request so that onResult fills the header rather than the
		// list.
		currentopreat=0;
		if(CommonUtils.isNetWorkConnected(HighProductActivity.this))
			OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS",initHighAdProductBuild().build(),HighProductActivity.this);
		else{
			dismissDialog();
			ZToastUtils.showShort(HighProductActivity.this, R.string.net_error);
		}
	}
	private void initdata(){
		try {
			// Panel order must match the tab title order from high_product_title_list, since tab
			// clicks index viewList by position.
			viewList.add(getView(0));
			viewList.add(getView(1));
			viewList.add(getView(2));
			viewList.add(getView(3));
			areajson=new JSONObject(Datautil.childArea());
			// The list starts in product mode, matching the first option of the type panel.
			childtype=getString(R.string.product);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initrecycleView(){
		adapter=new HighProductAdapter(this, productlist);
		// Holds the promoted products, but the header itself is filled through setadData, not
		// through this adapter.
		topadAdapter=new HighProductAdapter(this, adProductList);
		refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
				getResources().getColor(R.color.title_color),getResources().getColor(R.color.title_color));
		// Three columns. Ordinary items take one cell each, so each row holds three of them.
		gl=new GridLayoutManager(this, 3);
		refreshRecyclerView.setLayoutManager(gl);
		refreshRecyclerView.setAdapter(adapter);
		refreshRecyclerView.setRefreshAction(this);
		refreshRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(this, 0), 0, 0));

		// Item view types 111, 222 and 333 span all three columns. Every other item takes a single
		// column.
		gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				LogUtils.i("sss","item type--------->" +adapter.getItemViewType(position)+"position------->"+position);
				return (adapter.getItemViewType(position)==111||adapter.getItemViewType(position)==222||adapter.getItemViewType(position)==333)? gl.getSpanCount():1;
			}
		});
		//如果项目需要设置HeaderView,可以在adapter里面添加
		adview= LayoutInflater.from(this).inflate(R.layout.layout_high_product_header, null);
		final View headview=adview.findViewById(R.id.view_head);
		LogUtils.i("sss", "params------------->"+adview.getLayoutParams());
		// Full-span parameters keep the header from being squeezed into a single column.
		StaggeredGridLayoutManager.LayoutParams params=new StaggeredGridLayoutManager.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setFullSpan(true);
		adview.setLayoutParams(params);
		fixedTabIndicator.setTitles(getResources().getStringArray(R.array.high_product_title_list));
		adnameview1=(TextView) adview.findViewById(R.id.tv_ad_product_name1);
		adnameview2=(TextView) adview.findViewById(R.id.tv_ad_product_name2);
		adpriceview1=(TextView) adview.findViewById(R.id.tv_ad_product_price1);
		adpriceview2=(TextView) adview.findViewById(R.id.tv_ad_product_price2);
		adimgview1=(ImageView)adview.findViewById(R.id.img_ad1);
		adimgview2=(ImageView)adview.findViewById(R.id.img_ad2);
		adview.findViewById(R.id.layout_ad1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The size and null checks stop a tap from crashing before the ad reply arrives or
				// when fewer than two ads came back.
				if(adProductList.size()>0&&adProductList.get(0)!=null)
					startActivity(new Intent(HighProductActivity.this, HighProductDetailActivity.class).putExtra("intent_data", adProductList.get(0)));

			}
		});
		adview.findViewById(R.id.layout_ad2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(adProductList.size()>1&&adProductList.get(1)!=null)
					startActivity(new Intent(HighProductActivity.this, HighProductDetailActivity.class).putExtra("intent_data", adProductList.get(1)));

			}
		});

		// The header is attached right away. onResult removes it again unless exactly two promoted
		// products arrive.
		adapter.setHeader(adview);
		ViewTreeObserver vto = headview.getViewTreeObserver();
		// The listener removes itself on the first layout pass, so maxDist is measured once and
		// the header's later relayouts do not change it.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				maxDist = headview.getHeight();
			}
		});
		barHeight = 0;
		// This runs before the layout listener above fires, so it uses maxDist as it stands then.
		// onFilterDone applies the measured value later.
		strickfixedLayout.setTranslationY(maxDist + barHeight);

	}
	/**
	 * Builds a new layout manager instead of toggling a flag, because scrollability is fixed by
	 * the overridden canScrollVertically. The span lookup has to be attached again, and gl is
	 * replaced so getScollYDistance reads the current manager.
	 */
	private void setgl(final boolean canscroll) {
		gl=new GridLayoutManager(this, 3){
			@Override
			public boolean canScrollVertically() {
				return canscroll;
			}
		};
		gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				LogUtils.i("sss","item type--------->" +adapter.getItemViewType(position)+"position------->"+position);
				return (adapter.getItemViewType(position)==111||adapter.getItemViewType(position)==222||adapter.getItemViewType(position)==333)? gl.getSpanCount():1;
			}
		});
		refreshRecyclerView.setLayoutManager(gl);
	}

	@Override
	protected void initEvent(){
		searchet.setOnClickListener(this);
		locationtv.setOnClickListener(this);
		ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
		fixedTabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, boolean drawableLevel) {
				LogUtils.i("aaaa","get data---------------->"+maxDist+barHeight);
				// drawableLevel false opens the tapped panel. When true, the same tab closes the
				// panel and a different tab swaps in its panel.
				if(!drawableLevel){
					continerLayout.setVisibility(View.VISIBLE);
					contentview.removeAllViews();
					contentview.addView(viewList.get(position));
				}else{
					if(position==currentTab){
						continerLayout.setVisibility(View.GONE);
					}else{
						continerLayout.setVisibility(View.VISIBLE);
						contentview.removeAllViews();
						contentview.addView(viewList.get(position));
					}

				}
				// Vertical scrolling is switched off while a panel is open, so the list cannot
				// move under the drop-down.
				if(continerLayout.getVisibility()==View.VISIBLE)
					setgl(false);
				else
					setgl(true);
				// Remembers the tab for the next toggle check.
				currentTab=position;
			}
		});
		refreshRecyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				LogUtils.i("hhh", "header view newState--------->"+newState);
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Example: with maxDist 300 and 120 pixels scrolled, the bar sits at barHeight
				// plus 180. From 300 pixels on, it stays pinned at barHeight.
				totalChange += dy;
				int tranY = Math.max(0, maxDist - totalChange);
				strickfixedLayout.setTranslationY(barHeight + tranY);
				super.onScrolled(recyclerView, dx, dy);
			}
		});

	}
	/**
	 * Estimates the scroll offset by treating each row as tall as the first visible one. Example:
	 * at position 4 with height 200 and top -50, the offset is 4*200+50 = 850.
	 */
	public int getScollYDistance() {
		int position = gl.findFirstVisibleItemPosition();
		View firstVisiableChildView = gl.findViewByPosition(position);
		if (firstVisiableChildView == null) {
			return 0;
		}
		int itemHeight = firstVisiableChildView.getHeight();
		return (position) * itemHeight - firstVisiableChildView.getTop();
	}
	@Override
	protected int getLayout() {
		return R.layout.activity_high_product;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_layout:
			finish();
			break;
		case R.id.tv_location:
			startActivityForResult(new Intent(this,AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
			break;
		case R.id.et_search:
			JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.highland_product));
			break;
		}
		// Every click is also passed to the base class, including ids not handled here.
		super.onClick(view);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE){
			area=(Area) data.getSerializableExtra("area");
			areacode=area.getAreacode();
			// The default-province name maps to the two-character code "53", whatever code the
			// chooser sent.
			if(area.getName().equals(getString(R.string.def_province))){
				areacode="53";
			}else {
				// A six-character code ending in "00" is cut to four characters, for example
				// "530100" becomes "5301". Any other code is used as it is.
				if (areacode.length()==6&&areacode.substring(4, 6).equals("00")) {
					areacode=areacode.substring(0, 4);
				}
			}
			locationtv.setText(area.getName());
			// The list is emptied and paging restarts at 1 before reloading with the new area.
			adapter.clear();
			adapter.isShowNoMore=false;
			page=1;
			showDialog();
			LogUtils.i("aaaa","onActivityResult-------------->get data");
			getdata();
		}
	}

	private void initFilterDropDownView(){



	}

	public void onFilterDone() {
		// Closing a panel makes the list scrollable again. The list is then emptied and paging
		// reset before the chosen filter is applied.
		setgl(true);
		continerLayout.setVisibility(View.GONE);
		adapter.isShowNoMore=false;
		page=1;
		adapter.clear();
		// The tab title is updated to show the chosen value, so it acts as the current filter
		// label.
		TextView textView=fixedTabIndicator.getChildAtCurPos(FilterUrl.instance().position);
		switch (FilterUrl.instance().position) {
		case 0:
			textView.setText(FilterUrl.instance().doubleListRight);
			Map<String, String> childmap = new HashMap<>();
			// If the default province is picked, the code is "53". If "all" is picked under a
			// city, the tab shows the city and uses the first four characters of its code. A
			// county is looked up in areajson under its city name.
			if (FilterUrl.instance().doubleListLeft.equals(getString(R.string.def_province))) {
				areacode = "53";
			} else if (FilterUrl.instance().doubleListRight.equals(getString(R.string.all))) {
				textView.setText(FilterUrl.instance().doubleListLeft);
				areacode = FilterUrl.instance().doubleLeftCode.substring(0, 4);
			} else {
				try {
					childmap = new Gson().fromJson(areajson.getString(FilterUrl.instance().doubleListLeft), childmap.getClass());
					areacode = childmap.get(FilterUrl.instance().doubleListRight);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case 1:
			childtype=FilterUrl.instance().positionTitle;
			textView.setText(childtype);
			// The header is detached from the old adapter and reattached to the new one only when
			// exactly two ads loaded, as in onResult.
			adapter.removeHeader();
			switch (childtype) {
			case "产品":
				adapter=new HighProductAdapter(this, productlist);
				if(adProductList.size()==2)
					adapter.setHeader(adview);
				refreshRecyclerView.setAdapter(adapter);

				break;
			case "公司":
				adapter=new CompanyAdapter(this, companylist);
				if(adProductList.size()==2)
					adapter.setHeader(adview);
				refreshRecyclerView.setAdapter(adapter);
				break;
			}
			break;
		case 2:
			textView.setText(FilterUrl.instance().positionTitle);
			switch (FilterUrl.instance().positionTitle) {
			// These cases match the literal titles, so the sort strings shown in the panel must be
			// exactly these texts.
			case "不限":
				sorttype=0;
				break;
			case "按时间排序":
				sorttype=1;
				break;
			case "按距离远近排序":
				sorttype=2;
				break;
			}
			break;
		case 3:
			// The placeholder text that creatEditView writes for an empty input counts as no
			// keyword.
			if(FilterUrl.instance().positionTitle.equals(getString(R.string.please_write_key_words)))
				searchstr="";
			else
				searchstr=FilterUrl.instance().positionTitle;
			textView.setText(FilterUrl.instance().positionTitle);
			break;
		}
		// Scroll tracking and the sticky bar are reset because the cleared list starts again at
		// the top.
		totalChange=0;
		strickfixedLayout.setTranslationY(maxDist + barHeight);
		showDialog();
		LogUtils.i("aaaa","get data---------------->"+maxDist+barHeight);
		getdata();
	}

	private FormBody.Builder initHighAdProductBuild(){
		FormBody.Builder builder=new FormBody.Builder();
		SearchParam param=new SearchParam();
		// Limits the query to companyCategory "01" and entries with IsTop "1". It asks for a
		// single page of two rows, one for each header card.
		param.setParamName("companyCategory");
		param.setParamValue("01");
		param.setLogic("AND");
		param.setOperation("Equal");
		SearchParam param2=new SearchParam();
		param2.setParamName("IsTop");
		param2.setParamValue("1");
		param2.setLogic("AND");
		param2.setOperation("Equal");
		list.add(param2);
		list.add(param);
		builder.add("Key","YOUR_API_KEY");
		builder.add("rows",2+"");
		builder.add("page","1");
		builder.add("ParameterJson",new Gson().toJson(list));
		return builder;
	}
	private FormBody.Builder initHighProductBuild(){
		// Cleared first so that filters from an earlier request do not pile up in the shared list.
		list.clear();
		SearchParam param=new SearchParam();
		param.setParamName("companyCategory");
		param.setParamValue("01");
		param.setLogic("AND");
		param.setOperation("Equal");
		list.add(param);
		// A non-empty keyword adds a Like match on pName. The category filter is always sent.
		if(!TextUtils.isEmpty(searchstr)){
			SearchParam pa = new SearchParam();
			pa.setParamValue(searchstr);
			pa.setLogic("AND");
			pa.setOperation("Like");
			pa.setParamName("pName");
			list.add(pa);
		}
		FormBody.Builder builder=new FormBody.Builder();
		// Fifteen rows per page. loadmore advances page, and refresh and the filters reset it.
		builder.add("rows",15+"");
		builder.add("page",page+"");
		if (sorttype == 1) {
			builder.add("sidx","reg_time");
			builder.add("sord","desc");
		} else if (sorttype == 2) {
			builder.add("sidx","Coordinate");
			builder.add("sord","asc");
		}
		builder.add("areacode",areacode);
		// Product filters other than area are sent empty.
		builder.add("cid", "");
		builder.add("ProcessType","");
		builder.add("ProductType","");
		builder.add("ParameterJson",new Gson().toJson(list));
		return builder;
	}
	private FormBody.Builder initcompanyBuild(){
		list.clear();
		SearchParam param=new SearchParam();
		param.setParamName("companyCategory");
		param.setParamValue("01");
		param.setLogic("AND");
		param.setOperation("Equal");
		// Unlike the product builder, the keyword match on name is added ahead of the category
		// parameter.
		if(!TextUtils.isEmpty(searchstr)){
			SearchParam param2=new SearchParam();
			param2.setParamValue(searchstr);
			param2.setLogic("AND");
			param2.setOperation("Like");
			param2.setParamName("name");
			list.add(param2);

		}
		list.add(param);

		FormBody.Builder builder=new FormBody.Builder();
		builder.add("rows",15+"");
		builder.add("page",page+"");
		builder.add("areacode",areacode);
		builder.add("ParameterJson",new Gson().toJson(list));

		// For companies, sorttype 1 sorts by reg_time newest first and 2 by Coordinate ascending;
		// 0 adds no sort fields.
		if (sorttype == 1) {
			builder.add("sidx","reg_time");
			builder.add("sord","desc");
		} else if (sorttype == 2) {
			builder.add("sidx","Coordinate");
			builder.add("sord","asc");
		}
		return builder;
	}
	@Override
	public void loadmore() {
		LogUtils.i("aaaa", "page--------->"+page);
		// page is advanced only when online. Offline, getdata just shows the error, so the page
		// number is not skipped.
		if(CommonUtils.isNetWorkConnected(this))
			page++;
		getdata();
	}
	@Override
	public void refresh() {
		// Restarts from page 1 with an empty list. The sticky-bar offset is reset so it lines up
		// with the list top again.
		page=1;
		totalChange=0;
		adapter.clear();
		getdata();
	}
	private void getdata(){
		// Marks the reply as a list page for onResult.
		currentopreat=1;
		LogUtils.i("sss","ctype------------>"+childtype+"page-----------------"+page);
		if(CommonUtils.isNetWorkConnected(this))
			switch (childtype) {
			case "产品":

				OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS", initHighProductBuild().build(), this);
				break;
			case "公司":
				OkHttpUtils.post("http://admin.example/ExpertTec/YN_Companys/GridPageJsonS", initcompanyBuild().build(), this);
				break;
			}
		else{
			dismissDialog();
			ZToastUtils.showShort(this, R.string.net_error);
		}
	}
	@Override
	public void onResult(String result) {
		LogUtils.i("aaaa","current--------------->"+result);
		switch (currentopreat) {
		case 0:
			if(!TextUtils.isEmpty(result))
				try {
					// On an empty reply the ad list is left as it was and no header change is
					// made. On bad JSON the exception is only logged.
					adProductList.clear();
					adProductList=(List<ProductInfor>)new Gson().fromJson(new JSONObject(result).getString("rows"),
							new TypeToken<List<ProductInfor>>() {}.getType());
					// Both cards are filled only with exactly two results. Any other count removes
					// the header.
					if(adProductList.size()==2){
						ProductInfor pro1=adProductList.get(0);
						ProductInfor pro2=adProductList.get(1);
						setadData(pro1, adnameview1, adpriceview1, adimgview1);
						setadData(pro2, adnameview2, adpriceview2, adimgview2);
					}else{
						adapter.removeHeader();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			// Runs for every ad reply, even an empty or malformed one, so the first list page
			// always follows.
			getdata();
			break;
		case 1:
			if(!TextUtils.isEmpty(result)){
				dismissDialog();
				// Ends a pull-to-refresh spinner if one is showing.
				if(refreshRecyclerView!=null&&refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
					refreshRecyclerView.dismissSwipeRefresh();
				switch (childtype) {
				case "产品":
					try {
						List<ProductInfor> list=(List<ProductInfor>)new Gson().fromJson(new JSONObject(result).getString("rows"),
								new TypeToken<List<ProductInfor>>() {}.getType());
						// A non-empty page turns on load-more and is appended to the current list.
						// An empty page while loading more shows the no-more footer.
						if(list.size()>0){
							refreshRecyclerView.setLoadMoreAction(this);
							adapter.addAll(list);
						}else{
							//如果这次返回的集合长度为0，说明都加载完毕了
							if(adapter.isLoadingMore)
								adapter.showNoMore();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				case "公司":
					try {
						List<CompanyInfor> list=(List<CompanyInfor>)new Gson().fromJson(new JSONObject(result).getString("rows"),
								new TypeToken<List<CompanyInfor>>() {}.getType());
						if(list.size()>0){
							refreshRecyclerView.setLoadMoreAction(this);
							adapter.addAll(list);
						}else{
							//如果这次返回的集合长度为0，说明都加载完毕了
							if(adapter.isLoadingMore)
								adapter.showNoMore();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				}
			}else if(adapter.isLoadingMore)
				adapter.showNoMore();
			break;

		}
		super.onResult(result);
	}

	/**
	 * position 2  排序方式
	 */
	public View getView(int position) {
		View filterView = null;
		// Tab index to panel: 0 area list, 1 product/company type, 2 sort order, 3 keyword box.
		// Any other index returns null.
		switch (position) {
		case 0:
			filterView = createDoubleListView(0);
			break;
		case 1:
			filterView = createSingleListView(1);
			break;
		case 2:
			filterView = createSingleListView(2);
			break;
		case 3:
			filterView = creatEditView(3);
			break;
		}
		return filterView;
	}

	private View creatEditView(final int position){
		View view=LayoutInflater.from(this).inflate(R.layout.layout_highproduct_search, null);
		final EditText serchet=(EditText)view.findViewById(R.id.et_search);
		view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty box stores the placeholder text, which onFilterDone treats as clearing
				// the keyword.
				if(!TextUtils.isEmpty(serchet.getText())){
					FilterUrl.instance().singleListPosition = serchet.getText().toString();
					FilterUrl.instance().positionTitle = serchet.getText().toString();
				}else{
					FilterUrl.instance().singleListPosition = mContext.getString(R.string.please_write_key_words);
					FilterUrl.instance().positionTitle = mContext.getString(R.string.please_write_key_words);
				}
				FilterUrl.instance().position = position;
				onFilterDone();
			}
		});
		return view;
	}

	private View createSingleListView(final int position) {
		SingleListView<String> singleListView = new SingleListView<String>(mContext)
				.adapter(new SimpleTextAdapter<String>(null, mContext) {
					@Override
					public String provideText(String string) {
						return string;
					}

					@Override
					protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
						int dp = UIUtil.dp(mContext, 15);
						checkedTextView.setPadding(dp, dp, 0, dp);
					}
				}).onItemClick(new OnFilterItemClickListener<String>() {
					@Override
					public void onItemClick(String item) {
						// Records the picked text and the tab it came from, then lets onFilterDone
						// apply it.
						FilterUrl.instance().singleListPosition = item;
						FilterUrl.instance().position = position;
						FilterUrl.instance().positionTitle = item;
						onFilterDone();
					}
				});
		List<String> lists = new ArrayList<>();
		// Entry order here follows the sort cases in onFilterDone: no limit, by time, by distance.
		if (position == 2) {
			lists.clear();
			lists.add(mContext.getString(R.string.no_limit));
			lists.add(mContext.getString(R.string.sort_by_time));
			lists.add(mContext.getString(R.string.sort_by_distance));

		} else if (position == 1) {
			lists.clear();
			lists.add(mContext.getString(R.string.product));
			lists.add(mContext.getString(R.string.company));
		}
		singleListView.setList(lists, -1);
		return singleListView;
	}


	private View createDoubleListView(final int position) {
		DoubleListView<FilterType, String> comTypeDoubleListView = new DoubleListView<FilterType, String>(mContext)
				.leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
					@Override
					public String provideText(FilterType filterType) {
						return filterType.desc;
					}

					@Override
					protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
						checkedTextView.setPadding(com.baiiu.filter.util.UIUtil.dp(mContext, 44),
								com.baiiu.filter.util.UIUtil.dp(mContext, 15),
								0,
								com.baiiu.filter.util.UIUtil.dp(mContext, 15));
					}
				}).rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
					@Override
					public String provideText(String s) {
						return s;
					}

					@Override
					protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
						checkedTextView.setPadding(UIUtil.dp(mContext, 30),
								com.baiiu.filter.util.UIUtil.dp(mContext, 15),
								0,
								UIUtil.dp(mContext, 15));
						checkedTextView.setBackgroundResource(android.R.color.white);
					}
				}).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
					@Override
					public List<String> provideRightList(FilterType item, int position) {
						// A left item without children is committed right away, because there is
						// no right-hand choice to wait for.
						List<String> child = item.child;
						if (CommonUtil.isEmpty(child)) {
							FilterUrl.instance().doubleListLeft = item.desc;
							FilterUrl.instance().doubleListRight = "";
							FilterUrl.instance().position = position;
							FilterUrl.instance().positionTitle = item.desc;
							onFilterDone();
						}
						return child;
					}
				}).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
					@Override
					public void onRightItemClick(FilterType item, String string) {
						// Stores the city name, the right-hand choice and the city code.
						// onFilterDone needs the code when "all" is chosen.
						FilterUrl.instance().doubleListLeft = item.desc;
						FilterUrl.instance().doubleListRight = string;
						FilterUrl.instance().doubleLeftCode = item.desccode;
						FilterUrl.instance().position = position;
						FilterUrl.instance().positionTitle = string;
						onFilterDone();
					}
				});

		List<FilterType> lists = new ArrayList<>();
		lists.clear();
		// Each city from the first province in yunnan.json becomes a left item whose right list is
		// "all" followed by its county names.
		if (position == 0) {
			FilterType filterType;
			ArrayList<Province> options1Items = new ArrayList<>();
			try {
				String json = ConvertUtils.toString(mContext.getAssets().open("yunnan.json"));
				options1Items.addAll(JSON.parseArray(json, Province.class));
				for (City item : options1Items.get(0).getCities()) {
					//循环城市
					List<String> sublist = new ArrayList<>();
					filterType = new FilterType();
					filterType.desc = item.getAreaName();
					filterType.desccode = item.getAreaId();
					for (County temp : item.getCounties()) {
						sublist.add(temp.getAreaName());
					}
					sublist.add(0,mContext.getString(R.string.all));
					filterType.child = sublist;
					lists.add(filterType);
				}
				// The province-wide entry carries code "530000" and offers only "all". It is
				// inserted first, so it is the initial selection.
				FilterType filterType2 = new FilterType();
				filterType2.desc = mContext.getResources().getString(R.string.def_province);
				filterType2.desccode = "530000";

				List<String> sublist = new ArrayList<>();
				sublist.add(mContext.getResources().getString(R.string.all));
				filterType2.child = sublist;
				lists.add(0, filterType2);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (position == 1) {
			lists.clear();
			FilterType filterType1 = new FilterType();
			filterType1.desc = mContext.getResources().getString(R.string.product);

			List<String> sublist = new ArrayList<>();
			sublist.add(mContext.getResources().getString(R.string.all));
			sublist.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.product_type_list)));
			filterType1.child = sublist;
			FilterType filterType2 = new FilterType();
			filterType2.desc = mContext.getResources().getString(R.string.company);

			List<String> sub2 = new ArrayList<>();
			sub2.add(0,mContext.getResources().getString(R.string.all));
			filterType2.child = sub2;
			lists.add(filterType1);
			lists.add(filterType2);

		}
		// The left list starts on item 0, and its children fill the right list.
		comTypeDoubleListView.setLeftList(lists, 0);
		comTypeDoubleListView.setRightList(lists.get(0).child, 0);
		comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
		return comTypeDoubleListView;
	}
	private void setadData(ProductInfor pro,TextView textnameview,TextView priceview,ImageView imgview){
		if(!TextUtils.isEmpty(pro.getpName()))
			textnameview.setText(pro.getpName());
		// The price is followed by the item's own unit, or by the yuan string when no unit is set.
		if(!TextUtils.isEmpty(pro.getPrice()+""))
			priceview.setText("¥"+pro.getPrice()+(TextUtils.isEmpty(pro.getUnitprice())?getString(R.string.yuan):pro.getUnitprice()));
		LogUtils.i("sss","img---------------->"+pro.getImg());
		// Images containing "http" load as given. Otherwise the first ";"-separated entry is used,
		// and its part after "|" is appended to the host. For example, "a|img/p.jpg;b|img/q.jpg"
		// loads host + "img/p.jpg". Anything else, a first entry without "|" too, shows the empty
		// icon.
		if(!TextUtils.isEmpty(pro.getImg()))
			if(pro.getImg().contains("http"))
				new ImageUtil(this).loadUrlImage((pro.getImg()), imgview);
			else if(pro.getImg().contains(";")&&pro.getImg().split(";")[0].contains("|"))
				new ImageUtil(this).loadUrlImage
						(("http://admin.example/" + pro.getImg().split(";")[0].split("\\|")[1]), imgview);
			else 
				imgview.setImageResource(R.mipmap.icon_empty);
	}
}
