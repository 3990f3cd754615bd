/*
 * Shows one product's details page: a picture banner, price and name labels, an HTML description
 * in a WebView and a paged grid of recommended goods. Goods details are fetched once and stored in
 * goodsDetails; the spec pop, the collect button, the params pop and load-more all do nothing
 * until it is set. The spec pop is built from those details on first use, and pendingAction, set
 * by whichever button opened it, decides whether a confirmed selection goes to the cart or to
 * order confirmation. Scrolling fades the title bar and tabs in and keeps the selected tab in step
 * with the section on screen.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.adapter.CategoryGoodsAdapter;
import com.data.yjh.binding.DetailPageBinding;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeGoodsEntity;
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
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.BounceScrollView;
import com.zaltatia.libs.ui.NumberUtils;
import com.zaltatia.libs.ui.StrikeUtils;
import com.zaltatia.libs.ui.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The areaId field switches behaviour throughout: area 64 shows the cart and collect buttons,
 * multiplies the price by 100 and passes type 1 or 2, while other areas relabel the second button
 * and use the raw price.
 */
public class OilGoodsDetailsActivity extends BaseActivty<DetailPageBinding> {
    /**
     * Created lazily by showSkuPop and reused afterwards, so it keeps the product data it was
     * first built with.
     */
    private SkuSelectPop skuPop;

    /**
     * Sets only the goods id, so the page falls back to the field's default area.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, OilGoodsDetailsActivity.class);
        intent.putExtra("goodsId", id);
        context.startActivity(intent);
    }

    /**
     * Also passes the area, which initDatas reads over the default.
     */
    public static void start(Context context, int id, int areaId) {
        Intent intent = new Intent(context, OilGoodsDetailsActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("area_id", areaId);
        context.startActivity(intent);
    }

    /**
     * Main picture first, then any album pictures; rebuilt on each details load.
     */
    List<Object> bannerImages;

    /**
     * Default area; start(context, id) passes none, so this value is what initDatas keeps.
     */
    int areaId = 64;

    @Override
    public int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initDatas() {
        // A missing extra gives id 0, which is still sent to the details request as "0".
        goodsId = getIntent().getIntExtra("goodsId", 0);
        // Without an area (start(context, id), as the cart and the collection open drops goods)
        // the field's initial 64 stays.
        areaId = getIntent().getIntExtra("area_id", areaId);
        // Only area 64 offers the first and third buttons; other areas keep just the second one,
        // renamed.
        if (areaId == 64) {
            binding.radiusTextFirst.setVisibility(View.VISIBLE);
            binding.radiusTextThird.setVisibility(View.VISIBLE);
        } else {
            binding.radiusTextThird.setVisibility(View.GONE);
            binding.radiusTextFirst.setVisibility(View.GONE);
            binding.radiusTextSecond.setText("立即兑换");
        }
    }

    public void loadContent(WebView webView, String content) {
        // content must not be null, since replace is called on it directly. Image sources that
        // start with src=".. are rewritten to the absolute host because the page is loaded with a
        // null base URL. Without a base, relative paths would not resolve.
        String html = "<html><style>* img{width:100vw;float:left}    </style><body>" + content.replace("src=\"..", "src=\"http://small.shop.example");
        html += "</body></html>";
        // Besides the stylesheet rule, every <img tag also gets an inline full-width, left-floated
        // style.
        webView.loadDataWithBaseURL(null, html.replaceAll("<img", "<img style=\"width:100vw;float:left\""), "text/html", "utf-8", null);
    }

    /**
     * Read from the intent in initDatas and used by loadData for the details request.
     */
    int goodsId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each banner item loads its URL as a rectangular image and gets a click listener that
        // knows its position in bannerImages.
        binding.bannerTop.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            ImageLoader.loadRectImg(model, itemView);
            itemView.setOnClickListener(new OilImageClickListener(this, itemView, position));
        });
        // The page draws its own transparent title bar over the banner; its left text closes the
        // activity.
        hideTitleBar();
        binding.titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setOnLeftTextClickListener(v -> finish()).setBackgroundColor(Color.TRANSPARENT);
        // Settings for the description WebView, which shows the HTML built by loadContent; zoom is
        // off and the view cannot take focus, so it does not grab the scroll position.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.setFocusableInTouchMode(false);
        binding.webView.setFocusable(false);
        binding.webView.setWebChromeClient(new WebChromeClient() {
        });
        // Its onPageFinished attaches the scroll listener, so the title fade and tab syncing only
        // start once the description has loaded.
        binding.webView.setWebViewClient(webViewClient);

        // These three tab entities are built but not passed anywhere below; the visible tabs come
        // from layout_tabs.
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("商品"));
        tabEntities.add(new TabEntity("详情"));
        tabEntities.add(new TabEntity("推荐"));
        binding.titleBar.setLeftText("");
        // getData fills tabTextViews and tabIndicators with three views each, in the order goods,
        // details, recommended; the calls after this block index those lists, so they rely on
        // getData having run during addCenterAction.
        binding.titleBar.addCenterAction(new TitleBarView.ViewAction() {
            @Override
            public Object getData() {
                View rootView = View.inflate(activity, R.layout.layout_tabs, null);
                rootView.findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
                tabTextViews.add(rootView.findViewById(R.id.shangpin_tv));
                tabTextViews.add(rootView.findViewById(R.id.xiangqing_tv));
                tabTextViews.add(rootView.findViewById(R.id.tuijian_tv));

                tabIndicators.add(rootView.findViewById(R.id.shangping_v));
                tabIndicators.add(rootView.findViewById(R.id.xiangqing_v));
                tabIndicators.add(rootView.findViewById(R.id.tuijian_v));
                return rootView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        binding.bannerTop.setFocusable(false);
        binding.bannerTop.setFocusableInTouchMode(false);
        // Nested scrolling is off so the grid scrolls with the outer container instead of on its
        // own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setFocusableInTouchMode(false);
        // Starts fully transparent; the scroll listener raises alpha up to 255.
        binding.titleBar.setBackgroundColor(Color.argb(0, 243, 243, 243));
        selectTab(0);
        setTabAlpha(0);
        // Clicking a tab scrolls straight to its section and marks it.
        tabTextViews.get(0).setOnClickListener(v -> {
            binding.scrollContainer.scrollTo(0, 0);
            selectTab(0);
        });
        tabTextViews.get(1).setOnClickListener(v -> {
            // One pixel past the top block, so the scroll listener's strict greater-than check
            // also puts this position in the details section.
            binding.scrollContainer.scrollTo(0, binding.containerTop.getHeight() + 1);
            selectTab(1);
        });
        tabTextViews.get(2).setOnClickListener(v -> {
            // Past both the top block and the WebView plus one pixel each, which is beyond the
            // scroll listener's bound for the recommended section.
            binding.scrollContainer.scrollTo(0, binding.containerTop.getHeight() + 1 + binding.webView.getHeight() + 1);
            selectTab(2);
        });

        // The spec row opens the pop with action 0, for which onAdded does nothing.
        binding.textItemSecond.setOnClickListener(v -> {
            pendingAction = 0;
            showSkuPop();
        });
        // Opens the parameter list of the loaded goods in a pop.
        binding.textItemFirst.setOnClickListener(v -> {
            if (goodsDetails == null) return;
            new XPopup.Builder(activity).asCustom(new GoodsParamsPop(activity, goodsDetails.getParams())).show();
        });
        binding.linearFifth.setOnClickListener(v -> {
            ContractServiceActivity.start(activity);
        });
        // Action 1 makes a confirmed selection add to the cart.
        binding.radiusTextFirst.setOnClickListener(v -> {
            pendingAction = 1;
            showSkuPop();
        });

        // Action 2 makes a confirmed selection go to order confirmation.
        binding.radiusTextSecond.setOnClickListener(v -> {
            pendingAction = 2;
            showSkuPop();
        });

        binding.radiusTextThird.setOnClickListener(v -> {
            // The current collect flag decides between removing the product from the collection
            // and adding it with its name, picture, price and subtitle, once the details have loaded.
            if (goodsDetails == null) return;
            if (goodsDetails.getCollect()) {
                List<Integer> deleteIds = new ArrayList<>();
                deleteIds.add(goodsDetails.getPmsProduct().getId());
                ShopApi.getInstance().unCollectGoods(deleteIds)
                        .compose(bindToLifecycle())
                        .safeSubscribe(new OilCancelCollectObserver(this));
            } else {
                ShopApi.getInstance().collectGoods(goodsDetails.getPmsProduct().getId(),
                        goodsDetails.getPmsProduct().getName(), goodsDetails.getPmsProduct().getPic(), goodsDetails.getPmsProduct().getPrice(), goodsDetails.getPmsProduct().getSubTitle())
                        .compose(bindToLifecycle())
                        .safeSubscribe(new OilCollectObserver(this));
            }
        });

        // Opens the main screen with argument 3.
        binding.radiusTextSixth.setOnClickListener(v -> {
            MainActivity.start(activity, 3);
        });

        // Each load-more asks for the next recommendation page; before details arrive there is
        // nothing to base the query on, so it returns at once.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (goodsDetails == null) {
                    return;
                }
                page++;
                getRecommendGoods();
            }
        });

        // Two-column grid of recommended goods, filled by getRecommendGoods.
        recommendAdapter = new CategoryGoodsAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(recommendAdapter);

        // These rows, dividers and the share-commission button are hidden on this page even though
        // loadData still fills the commission text.
        binding.linearThird.setVisibility(View.GONE);
        binding.dividerSecond.setVisibility(View.GONE);
        binding.linearFirst.setVisibility(View.GONE);
        binding.dividerFirst.setVisibility(View.GONE);
        binding.radiusTextFifth.setVisibility(View.GONE);
        // The original price label is struck through.
        StrikeUtils.addDeleteLine(binding.labelThird);

        // Placeholder price of 0 with the same styling loadData uses, shown until details arrive.
        binding.labelFifth.setText(new SpanUtils().append("0").append("油滴").setFontSize(15, true).setForegroundColor(ContextCompat.getColor(activity, R.color.bg_app)).create());
    }

    /**
     * Null until loadData's request succeeds; every handler that needs product data checks it
     * first.
     */
    GoodsDetailsEntity goodsDetails;

    /**
     * Read in onAdded when the user confirms, not when the pop opens, so the button pressed last
     * decides the outcome.
     */
    int pendingAction = 0;//0仅选规格 1加入购物车 2立即购买


    /**
     * Builds the pop once from goodsDetails, turning each stock entry into a Sku with key/value
     * attributes, then shows it; later calls only show the same pop.
     */
    private void showSkuPop() {
        if (skuPop == null) {
            // The pop is only built once the goods details are known
            if (goodsDetails == null) {
                return;
            }
            skuPop = new SkuSelectPop(this);
            Product product = new Product();
            product.setName(goodsDetails.getPmsProduct().getName());
            product.setId("" + goodsDetails.getPmsProduct().getId());
            product.setMainImage(goodsDetails.getPmsProduct().getPic());
            // Type 2 for area 64, 3 for others; selling and origin price both take the product
            // price.
            product.setType(areaId == 64 ? 2 : 3);
            product.setSellingPrice(goodsDetails.getPmsProduct().getPrice());
            product.setOriginPrice(goodsDetails.getPmsProduct().getPrice());
            product.setMeasurementUnit("件");
            product.setStockQuantity(goodsDetails.getPmsProduct().getStock());
            List<Sku> skus = new ArrayList<>();
            if (goodsDetails.getPmsSkuStocks() != null) {
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                    // Each stock entry gets a fresh attribute list pairing specification j with
                    // its sp value j+1; for example specifications [size, colour] and a stock with
                    // sp1 "L", sp2 "red" give size=L, colour=red. Specifications past the fifth
                    // get a key and no value.
                    goodsDetails.getPmsSkuStocks().get(i).setSkuAttribute(new ArrayList<>());
                    for (int j = 0; j < goodsDetails.getSpecifications().size(); j++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(goodsDetails.getSpecifications().get(j).getName());
                        if (j == 0) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp1());
                        } else if (j == 1) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp2());
                        } else if (j == 2) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp3());
                        } else if (j == 3) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp4());
                        } else if (j == 4) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp5());
                        }
                        goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().add(skuAttribute);
                    }
                }
                // Second pass copies each stock entry, including the attributes built above, into
                // a new Sku for the pop.
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                    Sku sku = new Sku();
                    sku.setMainImage(goodsDetails.getPmsSkuStocks().get(i).getPic());
                    LogUtils.e(">>> " + goodsDetails.getPmsSkuStocks().get(i).getPic());
                    sku.setSellingPrice(goodsDetails.getPmsSkuStocks().get(i).getPrice());
                    sku.setOriginPrice(goodsDetails.getPmsSkuStocks().get(i).getPrice());
                    sku.setStockQuantity(goodsDetails.getPmsSkuStocks().get(i).getStock());
                    sku.setSp1(goodsDetails.getPmsSkuStocks().get(i).getSp1());
                    sku.setSp2(goodsDetails.getPmsSkuStocks().get(i).getSp2());
                    sku.setSp3(goodsDetails.getPmsSkuStocks().get(i).getSp3());
                    sku.setSp4(goodsDetails.getPmsSkuStocks().get(i).getSp4());
                    sku.setSp5(goodsDetails.getPmsSkuStocks().get(i).getSp5());
                    // Ids are stored as strings here; onAdded parses them back with
                    // Integer.parseInt.
                    sku.setId(String.valueOf(goodsDetails.getPmsSkuStocks().get(i).getId()));
                    sku.setProductId(String.valueOf(goodsDetails.getPmsSkuStocks().get(i).getProductId()));
                    List<SkuAttribute> attributes = new ArrayList<>();
                    for (int j = 0; j < goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().size(); j++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getKey());
                        skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getValue());
                        // Each attribute's paramId is set to the stock entry's product id.
                        skuAttribute.setParamId(goodsDetails.getPmsSkuStocks().get(i).getProductId());
                        attributes.add(skuAttribute);
                    }
                    sku.setAttributes(attributes);
                    skus.add(sku);
                }
            }
            product.setSkus(skus);
            // onSelect does nothing; only onAdded acts, and only for actions 1 and 2.
            skuPop.setData(product, new SkuSelectPop.SkuSelectListener() {
                @Override
                public void onSelect(Sku sku, int selectNum) {

                }

                @Override
                public void onAdded(Sku sku, int count, String message) {
                    if (pendingAction == 1) {
                        String goodsSpecStr = "";
                        // Joins the attributes as key:value pairs separated by commas, e.g.
                        // size:L,colour:red, a trailing comma being dropped next.
                        for (int i = 0; i < sku.getAttributes().size(); i++) {
                            goodsSpecStr += sku.getAttributes().get(i).getKey() + ":" + sku.getAttributes().get(i).getValue() + ",";
                        }
                        // With no attributes the string stays empty, and substring would fail on
                        // it, so it is skipped.
                        if (!TextUtils.isEmpty(goodsSpecStr)) {
                            goodsSpecStr = goodsSpecStr.substring(0, goodsSpecStr.length() - 1);
                        }
                        ShopApi.getInstance().addGoodsToShopCar(sku.getId(), count, sku.getProductId(),
                                sku.getSp1(), sku.getSp2(), sku.getSp3(), sku.getSp4(), sku.getSp5(), goodsSpecStr)
                                .compose(bindToLifecycle())
                                .safeSubscribe(new LoadingObserver<Object>() {
                                    @Override
                                    public void _onNext(Object o) {
                                        ToastUtils.show("添加成功，在购物车等亲~");
                                        // Broadcasts 1 under the REFRESH_SHOP_CAR_NUM tag so
                                        // listeners can refresh the cart count.
                                        EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                                    }
                                });
                    } else if (pendingAction == 2) {
                        // One-item order for the single confirmation page: picture, price and name
                        // come from the product, while ids and sp values come from the chosen sku;
                        // count is set as both count and quantity.
                        ConfimOrderEntity.ProductCountEntity data = new ConfimOrderEntity.ProductCountEntity();
                        data.setPic(goodsDetails.getPmsProduct().getPic());
                        data.setPrice(goodsDetails.getPmsProduct().getPrice());
                        data.setName(goodsDetails.getPmsProduct().getName());
                        data.setCount(count);
                        data.setProductId(Integer.parseInt(sku.getProductId()));
                        data.setSkuId(Integer.parseInt(sku.getId()));
                        data.setPayType("DRIB");
                        data.setQuantity(count);
                        data.setSp1(sku.getSp1());
                        data.setSp2(sku.getSp2());
                        data.setSp3(sku.getSp3());
                        data.setSp4(sku.getSp4());
                        data.setSp5(sku.getSp5());
                        List<ConfimOrderEntity.ProductCountEntity> list = new ArrayList<>();
                        list.add(data);
                        // Order confirmation gets 1 for area 64 and 2 for any other area.
                        ConfimSingleOrderActivity.start(activity, areaId == 64 ? 1 : 2, list);
                    }
                }
            });
        }
        skuPop.show();
    }

    /**
     * Created in initView before the first recommendation request can run.
     */
    CategoryGoodsAdapter recommendAdapter = null;

    List<TextView> tabTextViews = new ArrayList<>();
    List<View> tabIndicators = new ArrayList<>();

    /**
     * Same near-black colour for tab text and indicators, only alpha changes: 0 hides them over
     * the banner, 255 shows them fully.
     */
    private void setTabAlpha(int alpha) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            tabTextViews.get(i).setTextColor(Color.argb(alpha, 1, 1, 1));
            tabIndicators.get(i).setBackgroundColor(Color.argb(alpha, 1, 1, 1));
        }
    }

    /**
     * Shared client for the description WebView; it wires scrolling once the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // Each scroll event fades the title bar and tabs by how far the top block has scrolled
            // and selects the tab for the section in view.
            binding.scrollContainer.setScrollListener(new BounceScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Beyond the top block everything is opaque.
                            if (scrollY > binding.containerTop.getHeight()) {
                                binding.titleBar.setBackgroundColor(Color.argb(255, 243, 243, 243));
                                setTabAlpha(255);
                            } else {
                                // Linear fade: with a top block 800 high and scrollY 200, alpha =
                                // 200 / 800 * 255 = 63.75, cast to 63.
                                int alpha = (int) ((scrollY * 1.0 / (binding.containerTop.getHeight() * 1.0)) * 255);
                                setTabAlpha(alpha);
                                binding.titleBar.setBackgroundColor(Color.argb(alpha, 243, 243, 243));
                            }
                            // Section boundaries: above the top block's height is tab 0, between
                            // that height and height plus WebView height is tab 1, beyond is tab
                            // 2; scrollY exactly on a boundary changes nothing, so the current tab
                            // stays.
                            if (scrollY < binding.containerTop.getHeight()) {
                                if (currentTab != 0) {
                                    selectTab(0);
                                }
                            } else if (scrollY > binding.containerTop.getHeight() && scrollY < binding.containerTop.getHeight() + binding.webView.getHeight()) {
                                if (currentTab != 1) {
                                    selectTab(1);
                                }
                            } else if (scrollY > binding.containerTop.getHeight() + binding.webView.getHeight()) {
                                if (currentTab != 2) {
                                    selectTab(2);
                                }
                            }
                        }
                    });

                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest resourceRequest) {
            return super.shouldOverrideUrlLoading(webView, resourceRequest);
        }

        // Returning true for the URL-string overload keeps link loads out of this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    /**
     * Tab last chosen by selectTab, so the scroll listener only switches when the section changes.
     */
    int currentTab;

    /**
     * Shows the indicator under the chosen tab and hides the other indicators while keeping their
     * space.
     */
    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabIndicators.size(); i++) {
            View indicator = tabIndicators.get(i);
            if (i == position) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void loadData() {
        // Fetches the details, stores them for the other handlers, fills labels, banner and
        // description, then asks for the first recommendation page.
        ShopApi.getInstance().getGoodsDetails(String.valueOf(goodsId))
                .compose(bindToLifecycle())
                .safeSubscribe(new LoadingObserver<GoodsDetailsEntity>() {
                    @Override
                    public void _onNext(GoodsDetailsEntity goodsDetails) {
                        // Stored before the views are filled, so the buttons work as soon as this
                        // request succeeds.
                        OilGoodsDetailsActivity.this.goodsDetails = goodsDetails;
                        binding.labelThird.setText("¥ " + NumberUtils.doubleString(goodsDetails.getPmsProduct().getOriginalPrice()));
                        String paramsString = "";

                        // Parameter names joined, each followed by a space, and shown on one line.
                        if (goodsDetails.getParams() != null) {
                            for (int i = 0; i < goodsDetails.getParams().size(); i++) {
                                paramsString += goodsDetails.getParams().get(i).getName() + " ";
                            }
                        }
                        binding.textItemFirst.getCenterTextView().setMaxLines(1);
                        binding.textItemFirst.setCenterString(paramsString);
                        binding.labelFirst.setText(goodsDetails.getPmsProduct().getName());
                        // Area 64 passes price * 100 to NumberUtils.killling with a "油滴" suffix,
                        // e.g. price 12.5 gives 1250; other areas pass the plain price followed by
                        // a space.
                        binding.labelFifth.setText(new SpanUtils().append(NumberUtils.killling(areaId == 64 ? (goodsDetails.getPmsProduct().getPrice() * 100) : goodsDetails.getPmsProduct().getPrice())).append(areaId == 64 ? "油滴" : " ").setFontSize(15, true).setForegroundColor(ContextCompat.getColor(activity, R.color.bg_app)).create());
                        // Area 68 also gets an icon after the price.
                        if (areaId == 68) {
                            binding.labelFifth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_youli, 0);
                        }

                        binding.radiusTextFifth.setText("分享可赚" + goodsDetails.getCommission() + "元");

                        // A single stock entry is shown as already chosen by its sp1 value; none
                        // or several ask the user to pick.
                        if (goodsDetails.getPmsSkuStocks() != null && goodsDetails.getPmsSkuStocks().size() == 1) {
                            //1个规格
                            binding.textItemSecond.setCenterString("已选:\"" + goodsDetails.getPmsSkuStocks().get(0).getSp1() + "\"");
                        } else {
                            binding.textItemSecond.setCenterString("选择:规格");
                        }
                        // The collect button's selected state mirrors the server's collect flag.
                        binding.radiusTextThird.setSelected(goodsDetails.getCollect());
                        bannerImages = new ArrayList<>();
                        bannerImages.add(goodsDetails.getPmsProduct().getPic());
                        if (!TextUtils.isEmpty(goodsDetails.getPmsProduct().getAlbumPics())) {
                            // Album pictures arrive as one comma-separated string; "a.jpg,b.jpg"
                            // after the main picture gives three banner images.
                            String[] albumPics = goodsDetails.getPmsProduct().getAlbumPics().split(",");
                            for (String item : albumPics) {
                                bannerImages.add(item);
                            }
                        }

                        binding.bannerTop.setData(bannerImages, null);
                        // The description HTML goes through loadContent, which calls replace on it
                        // directly.
                        loadContent(binding.webView, goodsDetails.getPmsProduct().getDetailMobileHtml());
                        // First recommendation request, made only after goodsDetails is set
                        // because the query reads its fields.
                        getRecommendGoods();
                    }
                });
    }

    /**
     * Requests one page of goods with the same area, brand, category and type as the product,
     * using the shared page counter.
     */
    private void getRecommendGoods() {
        ShopApi.getInstance().getRecommendGoodsList(goodsDetails.getPmsProduct().getAreaId(), goodsDetails.getPmsProduct().getBrandId(), -1, goodsDetails.getPmsProduct().getProductCategoryId(), goodsDetails.getPmsProduct().getType(), page).compose(bindToLifecycle()).safeSubscribe(new PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
            @Override
            public void _onError(String error) {
                super._onError(error);
                // The failed page is asked for again on the next load-more.
                if (page > 1) page--;
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> baseListEntity) {
                // Page 1 replaces the list and turns load-more on; later pages append.
                if (page == 1) {
                    binding.refreshLayout.setEnableLoadMore(true);
                    binding.refreshLayout.setEnableAutoLoadMore(true);
                    binding.refreshLayout.finishRefresh();
                    recommendAdapter.setList(baseListEntity.list);
                } else {
                    recommendAdapter.addData(baseListEntity.list);
                }
                // Ends the load-more spinner on every success, before deciding whether more pages
                // may follow.
                binding.refreshLayout.finishLoadMore();
                // Fewer than 10 items means no further page, so load-more is switched off; e.g.
                // page 3 returning 7 items ends paging.
                if (baseListEntity.list.size() < 10) {
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.setEnableAutoLoadMore(false);
                }
            }
        });
    }
}
