/*
 * Shows one product's page: it reads a product id from the start intent, fetches the product, and
 * fills a banner, title and price labels, a spec summary, an HTML description in a web view and a
 * paged two-column grid of recommended goods. A scroll listener fades the custom title bar in and
 * keeps three tabs (goods, detail, recommend) in line with the visible section, and tapping a tab
 * scrolls to that section. Spec, cart and buy buttons share one lazily built SKU popup whose
 * result is handled according to purchaseMode; another button toggles the favorite. Most handlers
 * read `details`, which is set only by a successful detail response, and several return early
 * while it is still null. Rebate rows depend on the user's member level, fetched separately after
 * the details arrive and fetched again on the REFRESH_VIP_TYPE bus event.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.adapter.CategoryGoodsAdapter;
import com.data.yjh.binding.DetailPageBinding;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.Product;
import com.data.yjh.entity.TabEntity;
import com.data.yjh.http.LoadingObserver;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.pop.GoodsParamsPop;
import com.data.yjh.pop.SkuSelectPop;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.ui.mine.activity.ContractServiceActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.ui.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Holds the loaded product in `details` and the UI state derived from it; handlers that build
 * requests from the product depend on loadData having succeeded first.
 */
public class GoodsDetailsActivity extends BaseActivty<DetailPageBinding> {

    /**
     * Product id from the "goodsId" extra, 0 when the extra is absent; loadData sends it as a
     * string.
     */
    int goodsId;
    /**
     * Null until the first successful detail response; it is the source for the SKU popup, the
     * recommendation query, the favorite toggle and the rebate labels.
     */
    GoodsDetailsEntity details;
    /**
     * Filled in parallel with tabIndicators inside the title-bar action's getData, in the order
     * goods, detail, recommend, so index i of one list matches index i of the other; initView
     * indexes both right after addCenterAction, so they must be filled by then.
     */
    List<TextView> tabTitles = new ArrayList<>();
    List<View> tabIndicators = new ArrayList<>();
    /**
     * Index of the highlighted tab; the scroll listener compares against it so selectTab runs only
     * when the section actually changes.
     */
    int selectedTab;
    /**
     * Built on the first showSkuPopup call once details exist and reused for every later tap, so
     * it keeps the product data from that first build.
     */
    private SkuSelectPop skuPop;
    int vipType = 0;
    public View.OnClickListener vipClickListener = v -> {
        // The second rebate row opens the VIP center with type 0, and the third or fourth row with
        // type 1. Any other id keeps the last vipType.
        if (v.getId() == R.id.linearSecond) {
            vipType = 0;
        } else if (v.getId() == R.id.linearFourth || v.getId() == R.id.detailLinearThird) {
            vipType = 1;
        }
        VipCenterActivity.start(activity, vipType);
    };
    /**
     * Fetches the user's member level and shows exactly one of three rebate rows: level 1 shows
     * the fourth row, level 4 the third, any other level the second, each with the product's
     * rebate appended to its label. It reads `details`, so it is called only after details are
     * set.
     */
    private void updateRebateText(){
        ShopApi.getInstance().getUserInfoMsg().compose(bindToLifecycle()).safeSubscribe(new PlainObserver<LoginInfoEntity.UserInfoBean>() {
            @Override
            public void _onNext(LoginInfoEntity.UserInfoBean bean) {
                if (bean.getMemberLevel() == 1){
                    binding.linearFourth.setVisibility(View.VISIBLE);
                    binding.linearSecond.setVisibility(View.GONE);
                    binding.linearThird.setVisibility(View.GONE);
                    binding.labelSixth.setText("SMART油友自购赠油滴"+details.getRebate());
                }else if (bean.getMemberLevel() == 4){
                    binding.linearFourth.setVisibility(View.GONE);
                    binding.linearSecond.setVisibility(View.GONE);
                    binding.linearThird.setVisibility(View.VISIBLE);
                    binding.labelFourth.setText("PLUS油友自购赠油滴"+details.getRebate());
                }else {
                    binding.linearFourth.setVisibility(View.GONE);
                    binding.linearSecond.setVisibility(View.VISIBLE);
                    binding.linearThird.setVisibility(View.GONE);
                    binding.labelThird.setText("本单最高可赠油滴"+details.getRebate());
                }
            }
        });
    }
    /**
     * Grid adapter for recommended goods, created in initView; page 1 replaces its list and later
     * pages append to it.
     */
    CategoryGoodsAdapter recommendAdapter = null;
    
    @Override
    public int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initDatas() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
    }
    /**
     * Banner sources: the main picture first, then each album picture.
     */
    List<Object> images;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Each banner page loads its image URL and gets a click listener that knows the page
        // position.
        binding.bannerTop.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, view, imageUrl, position) -> {
            ImageLoader.loadRectImg(imageUrl, view);
            view.setOnClickListener(new GoodsImageClickListener(this,view,position));
        });

        hideTitleBar();
        binding.titleBar.setOnRightTextClickListener(v -> {

        }).setOnLeftTextClickListener(v -> finish())
                .setBackgroundColor(Color.TRANSPARENT);

        initWebSettings();
        binding.webView.setFocusableInTouchMode(false);
        binding.webView.setFocusable(false);
        binding.webView.setWebChromeClient(new WebChromeClient(){});
        binding.webView.setWebViewClient(webViewClient);

        List<TabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("商品"));
        tabs.add(new TabEntity("详情"));
        tabs.add(new TabEntity("推荐"));

        binding.titleBar.setLeftText("");
        binding.titleBar.addCenterAction(new TitleBarView.Action() {
            @Override
            public Object getData() {
                View customNavView = View.inflate(activity, R.layout.custom_nav_tab, null);
                customNavView.findViewById(R.id.fl_tab_layout).setVisibility(View.VISIBLE);
                tabTitles.add(customNavView.findViewById(R.id.tab_goods));
                tabTitles.add(customNavView.findViewById(R.id.tab_detail));
                tabTitles.add(customNavView.findViewById(R.id.tab_recommend));
                tabIndicators.add(customNavView.findViewById(R.id.selector_left));
                tabIndicators.add(customNavView.findViewById(R.id.selector_center));
                tabIndicators.add(customNavView.findViewById(R.id.selector_right));
                return customNavView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        binding.bannerTop.setFocusable(false);
        binding.bannerTop.setFocusableInTouchMode(false);

        // With nested scrolling off the grid does not scroll on its own and moves with the outer
        // scroll container.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setFocusableInTouchMode(false);
        // The page starts at scroll 0, so the title begins fully transparent with tab 0 selected,
        // matching what the scroll listener would set for key 0.
        binding.titleBar.setBackgroundColor(Color.argb(0,243, 243, 243));
        selectTab(0);
        setTitleAlpha(0);

        tabTitles.get(0).setOnClickListener(v->{
            binding.scrollContainer.scrollTo(0,0);
            selectTab(0);
        });

        // Scrolls one pixel past the top section, so the listener's strict comparisons land on tab
        // 1; with a top height of 800 the target is 801, which is above 800 and below 800 plus the
        // web view height.
        tabTitles.get(1).setOnClickListener(v->{
            binding.scrollContainer.scrollTo(0,binding.containerTop.getHeight() + 1);
            selectTab(1);
        });

        // Target is top height + 1 + web view height + 1; with 800 and 2000 that is 2802, above
        // the 2800 boundary, so the listener keeps tab 2.
        tabTitles.get(2).setOnClickListener(v->{
            binding.scrollContainer.scrollTo(0,binding.containerTop.getHeight() + 1 + binding.webView.getHeight() + 1);
            selectTab(2);
        });

        // Mode 0 only picks specs; onAdded has no branch for it.
        binding.textItemSecond.setOnClickListener(v->{
            purchaseMode = 0;
            showSkuPopup();
        });

        // Ignored until details load; the popup shows the product's parameter list.
        binding.textItemFirst.setOnClickListener(v->{
            if (details == null) return;
            new XPopup.Builder(activity)
                    .asCustom(new GoodsParamsPop(activity,details.getParams()))
                    .show();
        });

        binding.radiusTextFourth.setOnClickListener(v->{
            //服务
            ContractServiceActivity.start(activity);
        });


        // Mode 1 adds the chosen SKU to the cart when the popup confirms.
        binding.radiusTextFirst.setOnClickListener(v->{
            purchaseMode = 1;
            showSkuPopup();
        });

        // Mode 2 goes to order confirmation with the chosen SKU.
        binding.radiusTextSecond.setOnClickListener(v->{
            purchaseMode = 2;
            showSkuPopup();
        });


        binding.radiusTextThird.setOnClickListener(v->{
            Observable request;
            LoadingObserver<Object> observer;
            // The current collect flag decides whether this tap removes or adds the favorite, once
            // the details have loaded.
            if (details == null) return;
            // Removal takes a list of ids, here holding just this product's id; adding sends the
            // product's id, name, picture, price and subtitle.
            if (details.getCollect()) {
                List<Integer> ids = new ArrayList<>();
                ids.add(details.getPmsProduct().getId());
                request = ShopApi.getInstance().unCollectGoods(ids).compose(bindToLifecycle());
                observer = new CancelCollectObserver(this);
            } else {
                request = ShopApi.getInstance().collectGoods(details.getPmsProduct().getId(),
                        details.getPmsProduct().getName(),
                        details.getPmsProduct().getPic(),
                        details.getPmsProduct().getPrice(),
                        details.getPmsProduct().getSubTitle()).compose(bindToLifecycle());
                observer = new CollectObserver(this);
            }
            request.safeSubscribe(observer);
        });

        binding.radiusTextFifth.setOnClickListener(v->{
            MainActivity.start(activity,3);
        });

        // Ignored before details load, since the query is built from the product; the page counter
        // goes up first and the error handler steps it back.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (details == null) return;
                page++;
                getRecommendGoods();
            }
        });

        recommendAdapter = new CategoryGoodsAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(recommendAdapter);


        binding.linearSecond.setOnClickListener(vipClickListener);
        binding.linearFourth.setOnClickListener(vipClickListener);
        binding.linearThird.setOnClickListener(vipClickListener);
    }

    /**
     * Asks for goods sharing this product's area, brand, category and type for the current page,
     * with -1 passed in the third slot.
     */
    private void getRecommendGoods() {
        ShopApi.getInstance().getRecommendGoodsList(details.getPmsProduct().getAreaId(), details.getPmsProduct().getBrandId(), -1, details.getPmsProduct().getProductCategoryId(), details.getPmsProduct().getType(), page)
                .compose(bindToLifecycle()).safeSubscribe(new PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
            @Override
            public void _onError(String error) {
                super._onError(error);
                // The failed page is asked for again on the next load-more.
                if (page > 1) page--;
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> entity) {
                // A first page replaces the grid and turns load-more back on, since an earlier
                // short page may have switched it off.
                if (page == 1) {
                    binding.refreshLayout.setEnableLoadMore(true);
                    binding.refreshLayout.setEnableAutoLoadMore(true);
                    binding.refreshLayout.finishRefresh();
                    recommendAdapter.setList(entity.list);
                } else {
                    recommendAdapter.addData(entity.list);
                }
                binding.refreshLayout.finishLoadMore();
                // A page with fewer than 10 items is taken as the last one: 7 items turns
                // load-more off, while exactly 10 leaves it on and the next, empty page turns it
                // off.
                if (entity.list.size() < 10) {
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.setEnableAutoLoadMore(false);
                }
            }
        });
    }

    /**
     * Applies one alpha (0 to 255) to every tab's near-black text and indicator background, so the
     * tabs fade in together with the title background.
     */
    private void setTitleAlpha(int alpha) {
        for (int i = 0; i < tabTitles.size(); i++) {
            tabTitles.get(i).setTextColor(Color.argb(alpha, 1, 1, 1));
            tabIndicators.get(i).setBackgroundColor(Color.argb(alpha, 1, 1, 1));
        }
    }

    /**
     * Starts this screen for one product id, passed under the key initDatas reads.
     */
    public static void start(Context context, int goodsId) {
        Intent starter = new Intent(context, GoodsDetailsActivity.class);
        starter.putExtra("goodsId", goodsId);
        context.startActivity(starter);
    }

    /**
     * Shows only the indicator at `position`; the others become INVISIBLE rather than GONE, so the
     * tab layout keeps its width.
     */
    private void selectTab(int position) {
        selectedTab = position;
        for (int i = 0; i < tabIndicators.size(); i++) {
            View v = tabIndicators.get(i);
            if (i == position) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest iWebResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, iWebResourceRequest);
        }

        // Returning true for the string form stops the web view from following links on that path;
        // the request form defers to the default.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return true;
        }


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            //根据滚动位置更新标题栏透明度和选中的标签
            binding.scrollContainer.setScrollListener(key -> {
                runOnUiThread(()->{
                    if (key > binding.containerTop.getHeight()) {
                        binding.titleBar.setBackgroundColor(Color.argb(255, 243, 243, 243));
                        setTitleAlpha(255);
                    } else {
                        // Computed in doubles so the ratio is not truncated to 0; with a top
                        // height of 800 and key 400 the alpha is 0.5 × 255 = 127.
                        int alpha = (int) (1.0 * key * 1.0 / (binding.containerTop.getHeight() * 1.0) * 255);
                        setTitleAlpha(alpha);
                        binding.titleBar.setBackgroundColor(Color.argb(alpha, 243, 243, 243));
                    }

                    // Offsets exactly equal to the top height or to top + web view height match no
                    // branch, so the current tab stays as it is at those points.
                    if (key < binding.containerTop.getHeight()) {
                        if (selectedTab != 0) selectTab(0);
                    } else if (key > binding.containerTop.getHeight() &&
                            key < binding.containerTop.getHeight() + binding.webView.getHeight()) {
                        if (selectedTab != 1) selectTab(1);
                    } else if (key > binding.containerTop.getHeight() + binding.webView.getHeight()) {
                        if (selectedTab != 2) selectTab(2);
                    }
                });
            });
        }
    };

    /**
     * JavaScript, DOM storage and databases are on; wide viewport with overview mode fits the page
     * to the screen width, and zoom and its controls are off.
     */
    private void initWebSettings() {
        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Wraps an HTML fragment into a page, rewrites image sources that start with ".." onto a fixed
     * host prefix, and forces every img to full viewport width through both a CSS rule and an
     * inline style. For example `<img src="../a.jpg">` becomes an img with the inline width style
     * and a source under that host. `data` must be non-null, because replace is called on it.
     */
    public void loadContent(WebView webView,String data) {
        data = "<html><style>* img{width:100vw;float:left}    </style><body>" + data.replace("src=\"..", "src=\"http://shop.example") + "</body></html>";
        webView.loadDataWithBaseURL(null, data.replaceAll("<img", "<img style=\"width:100vw;float:left\""), "text/html", "utf-8", null);
    }

    @Override
    public void loadData() {
        // The loading indicator is hidden on both the error and the success path.
        showLoading();
        ShopApi.getInstance().getGoodsDetails(String.valueOf(goodsId)).compose(bindToLifecycle()).safeSubscribe(new PlainObserver<GoodsDetailsEntity>() {
            @Override
            public void _onError(String s) {
                super._onError(s);
                hideLoading();
            }

            @Override
            public void _onNext(GoodsDetailsEntity entity) {
                hideLoading();
                // Must be set before updateRebateText and getRecommendGoods run below, because
                // both read it.
                details = entity;
                // Parameter names are joined with a trailing space each, so names A and B give "A
                // B ".
                String params = "";
                if (entity.getParams() != null) {
                    for (int i = 0; i < entity.getParams().size(); i++) {
                        params += "" + entity.getParams().get(i).getName() + " ";
                    }
                }
                binding.textItemFirst.getCenterTextView().setMaxLines(1);
                binding.textItemFirst.setCenterString(params);
                binding.labelFirst.setText(entity.getPmsProduct().getName());
                binding.labelFifth.setText("¥ " + entity.getPmsProduct().getPrice());
                binding.labelSecond.setText("分享最高可赚" + entity.getCommission() + "元");
                // With exactly one SKU its first spec value is shown as already chosen; otherwise
                // a generic prompt appears. The SKU list must be non-null here.
                if (entity.getPmsSkuStocks().size() == 1){
                    binding.textItemSecond.setCenterString("已选:"+"\""+entity.getPmsSkuStocks().get(0).getSp1()+"\"");
                }else {
                    binding.textItemSecond.setCenterString("选择:"+"规格");
                }
                // The favorite button's selected state mirrors the collect flag that its click
                // handler checks.
                binding.radiusTextThird.setSelected(entity.getCollect());
                images = new ArrayList<>();
                images.add(entity.getPmsProduct().getPic());
                // Album pictures are comma-separated, so "x,y" plus the main picture gives three
                // banner images.
                if (!TextUtils.isEmpty(entity.getPmsProduct().getAlbumPics())){
                    String[] imgArr = entity.getPmsProduct().getAlbumPics().split(",");
                    for (String s : imgArr) {
                        images.add(s);
                    }
                }
                binding.bannerTop.setData(images,null);
                loadContent(binding.webView,entity.getPmsProduct().getDetailMobileHtml());

                updateRebateText();

                getRecommendGoods();
            }
        });
    }



    /**
     * 0：仅选择规格
     * 1：加入购物车
     * 2：立即购买
     */
    int purchaseMode = 0;

    /**
     * On the first call, with details still missing, it returns without showing anything; once
     * built, the popup is only shown again.
     */
    private void showSkuPopup() {
        if(skuPop == null) {
            if (details == null) return;
            skuPop = new SkuSelectPop(this);
            Product product = new Product();
            product.setName(details.getPmsProduct().getName());
            product.setId(details.getPmsProduct().getId()+"");
            product.setMainImage(details.getPmsProduct().getPic());
            product.setSellingPrice(details.getPmsProduct().getPrice());
            product.setOriginPrice(details.getPmsProduct().getPrice());
            product.setMeasurementUnit("件");
            product.setStockQuantity(details.getPmsProduct().getStock());
            List<Sku> skus = new ArrayList<>();
            // First pass: each stock gets one attribute per specification, keyed by the spec name
            // and valued from sp1 to sp5 by spec index; specs [Color, Size] with sp1 Red and sp2 L
            // give Color:Red and Size:L. A sixth spec or later would get a key with no value.
            // Specifications must be non-null here, and the stock objects inside details are
            // changed in place.
            if (details.getPmsSkuStocks() != null){
                String spValue = "" ;
                for (int i = 0; i < details.getPmsSkuStocks().size(); i++) {
                    details.getPmsSkuStocks().get(i).setSkuAttribute(new ArrayList<>());
                    for (int i1 = 0; i1 < details.getSpecifications().size(); i1++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        String key = details.getSpecifications().get(i1).getName();
                        skuAttribute.setKey(key);
                        if (i1 == 0){
                            spValue  = details.getPmsSkuStocks().get(i).getSp1();
                            skuAttribute.setValue(spValue);
                        }else if (i1 == 1){
                            spValue  = details.getPmsSkuStocks().get(i).getSp2();
                            skuAttribute.setValue(spValue);
                        }  if (i1 == 2){
                            spValue  = details.getPmsSkuStocks().get(i).getSp3();
                            skuAttribute.setValue(spValue);
                        }  if (i1 == 3){
                            spValue  = details.getPmsSkuStocks().get(i).getSp4();
                            skuAttribute.setValue(spValue);
                        }  if (i1 == 4){
                            spValue  = details.getPmsSkuStocks().get(i).getSp5();
                            skuAttribute.setValue(spValue);
                        }
                        details.getPmsSkuStocks().get(i).getSkuAttribute().add(skuAttribute);
                    }

                }
                // Second pass copies each stock into a popup Sku; ids become strings, and each
                // attribute copy carries the stock's product id as its paramId.
                for (int i = 0; i < details.getPmsSkuStocks().size(); i++) {
                    Sku sku = new Sku();
                    sku.setMainImage(details.getPmsSkuStocks().get(i).getPic());
                    sku.setSellingPrice(details.getPmsSkuStocks().get(i).getPrice());
                    sku.setOriginPrice(details.getPmsSkuStocks().get(i).getPrice());
                    sku.setStockQuantity(details.getPmsSkuStocks().get(i).getStock());
                    sku.setSp1(details.getPmsSkuStocks().get(i).getSp1());
                    sku.setSp2(details.getPmsSkuStocks().get(i).getSp2());
                    sku.setSp3(details.getPmsSkuStocks().get(i).getSp3());
                    sku.setSp4(details.getPmsSkuStocks().get(i).getSp4());
                    sku.setSp5(details.getPmsSkuStocks().get(i).getSp5());
                    sku.setId(details.getPmsSkuStocks().get(i).getId() + "");
                    sku.setProductId(details.getPmsSkuStocks().get(i).getProductId() + "");
                    List<SkuAttribute> skuAttributes = new ArrayList<>();
                    for (int i1 = 0; i1 < details.getPmsSkuStocks().get(i).getSkuAttribute().size(); i1++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(details.getPmsSkuStocks().get(i).getSkuAttribute().get(i1).getKey());
                        skuAttribute.setValue(details.getPmsSkuStocks().get(i).getSkuAttribute().get(i1).getValue());
                        skuAttribute.setParamId(details.getPmsSkuStocks().get(i).getProductId());
                        skuAttributes.add(skuAttribute);
                    }
                    sku.setAttributes(skuAttributes);
                    skus.add(sku);
                }
            }

            product.setSkus(skus);
            // The listener reads purchaseMode when it fires, so the single cached popup serves all
            // three buttons according to the last one tapped.
            skuPop.setData(product, new SkuSelectPop.SkuSelectListener() {
                @Override
                public void onSelect(Sku sku, int quantity) {

                }

                @Override
                public void onAdded(Sku sku, int quantity,String replyMsg) {
                    if (purchaseMode == 1){
                        String key = "";
                        // Builds "key:value," per attribute and drops the final comma, giving for
                        // example "Color:Red,Size:L"; with no attributes the text stays empty.
                        for (int i = 0; i < sku.getAttributes().size(); i++) {
                            key += "" + sku.getAttributes().get(i).getKey() + ":";
                            key += "" +  sku.getAttributes().get(i).getValue() + ",";
                        }
                        String all = "";
                        if (!TextUtils.isEmpty(key)){
                            all = key.substring(0,key.length() - 1);
                        }else{
                            all = key;
                        }
                        ShopApi.getInstance().addGoodsToShopCar(sku.getId(), quantity,sku.getProductId(),sku.getSp1(),sku.getSp2()
                                ,sku.getSp3(),sku.getSp4(),sku.getSp5(),all).compose(bindToLifecycle()).safeSubscribe(new LoadingObserver<Object>() {
                            @Override
                            public void _onNext(Object o) {
                                ToastUtils.show("添加成功，在购物车等亲~");
                                // Posts 1 under the REFRESH_SHOP_CAR_NUM tag after a successful
                                // add.
                                EventBus.getDefault().post(1,"REFRESH_SHOP_CAR_NUM");
                            }
                        });

                    }else if (purchaseMode == 2){
                        // The order line takes picture, price and name from the product rather
                        // than the SKU; the SKU and product ids were built from ints, so parseInt
                        // gets them back.
                        ConfimOrderEntity.ProductCountEntity productCountEntity = new ConfimOrderEntity.ProductCountEntity();
                        productCountEntity.setPic(details.getPmsProduct().getPic());
                        productCountEntity.setPrice(details.getPmsProduct().getPrice());
                        productCountEntity.setName(details.getPmsProduct().getName());
                        productCountEntity.setCount(quantity);
                        productCountEntity.setProductId(Integer.parseInt(sku.getProductId()));
                        productCountEntity.setSkuId(Integer.parseInt(sku.getId()));
                        productCountEntity.setPayType("CASH");
                        productCountEntity.setQuantity(quantity);
                        productCountEntity.setSp1(sku.getSp1());
                        productCountEntity.setSp2(sku.getSp2());
                        productCountEntity.setSp3(sku.getSp3());
                        productCountEntity.setSp4(sku.getSp4());
                        productCountEntity.setSp5(sku.getSp5());
                        List<ConfimOrderEntity.ProductCountEntity> productCountEntities = new ArrayList<>();
                        productCountEntities.add(productCountEntity);
                        ConfimSingleOrderActivity.start(activity, 0, productCountEntities);
                    }
                }
            });
        }
        skuPop.show();
    }

    /**
     * Re-runs the member-level lookup; the posted type value is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_VIP_TYPE")
    public void refresh(int type) {
        updateRebateText();
    }
}
