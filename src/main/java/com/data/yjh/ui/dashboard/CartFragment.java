/*
 * Shows one kind of shopping cart as a list of groups, each holding cart items, and reports a
 * running total and an all-selected flag to a host through CalculateCallback. loadData fetches
 * pages by the type argument, while item clicks wired in bindViews drive quantity changes,
 * deletion, collecting, SKU re-selection and opening the detail screen. Each of these goes through
 * a ShopApi call whose success handler edits the adapter's nested lists in place and then calls
 * calculate. Hosts create the fragment with newInstance, register the callback with
 * setCalculateCallBack, and act on the selection with setSel, remove, removeAll and getSelIds.
 */
package com.data.yjh.ui.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.data.yjh.adapter.ShopCarAdapter;
import com.data.yjh.adapter.ShopCarItemAdapter;
import com.data.yjh.binding.RefreshRecyclerBinding;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.Product;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.LoadingObserver;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.pop.CartChoosePop;
import com.data.yjh.pop.SkuSelectPop;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.zaltatia.libs.base.BaseListFragment;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CartFragment extends BaseListFragment<RefreshRecyclerBinding> {

    /**
     * Created in getAdapter; its data is a list of groups whose getOmsCartItemList holds the
     * items, and every method here reads or mutates that shared structure in place.
     */
    ShopCarAdapter adapter;
    private SkuSelectPop skuPop;
    /**
     * calculate calls this without a null check, so it must be set before calculate runs with a
     * non-null adapter.
     */
    CalculateCallback calculateCallback;
    /**
     * Read from the arguments in getAdapter: 1 loads the "CASH" cart and opens
     * GoodsDetailsActivity, any other value loads "DRIB" and opens OilGoodsDetailsActivity.
     */
    int type;
    /**
     * Holds the result of the last calculate; setSel writes it directly, but the calculate call
     * that follows overwrites it.
     */
    boolean allSel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ref_and_load;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // Sets up the empty-state image and text shown when empty() is called after the last group
        // disappears.
        setEasyStatusView(binding.refreshView);
        setEasyStatusNullViewImg(R.mipmap.icon_cart);
        setEasyStatusNullViewText("购物车空空如也～");
        loading();
        // bindViews dereferences adapter here, so it relies on getAdapter having already run;
        // position indexes the inner item adapter of the group that was clicked.
        adapter.setOnClick(new ShopCarAdapter.ItemClickListener() {
            @Override
            public void onClick(int group, int position, View view, ShopCarItemAdapter adapter) {
                switch (view.getId()) {
                    case R.id.tv_spec:
                    case R.id.fl_sku: {
                        // Passes the current selection, quantity and indices so that showSkuPop
                        // can keep the checkbox state and replace the same slot after the SKU
                        // changes.
                        loadGoodsDetails(adapter.getItem(position).isSelect(), adapter.getItem(position).getProductId() + "", adapter.getItem(position).getId() + "", group, adapter.getItem(position).getQuantity(), position);
                    }
                    break;
                    case R.id.iv_goods_delete:
                    case R.id.tv_goods_delete: {
                        deleteCartItem(adapter, group, position);
                    }
                    break;
                    case R.id.iv_add_num: {
                        int num = adapter.getItem(position).getQuantity();
                        // Stops at stock: with quantity 5 and stock 5 no request is sent.
                        if (num >= adapter.getItem(position).getStock()) {
                            return;
                        }
                        updateQuantity(adapter.getItem(position).getProductSkuId(), num + 1, position, group, adapter);
                    }
                    break;
                    case R.id.iv_minus_num: {
                        int num = adapter.getItem(position).getQuantity();
                        // The minus button never takes the quantity below 1; removal goes through
                        // the delete buttons instead.
                        if (num == 1) {
                            return;
                        }
                        updateQuantity(adapter.getItem(position).getProductSkuId(), num - 1, position, group, adapter);
                    }
                    break;
                    case R.id.rb_select_all: {
                        // Selection is local only, so no request is sent; calculate updates the
                        // total and the all-selected flag.
                        adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
                        adapter.notifyItemChanged(position);
                        calculate();
                    }
                    break;
                    case R.id.iv_product_logo: {
                        if (type == 1) {
                            GoodsDetailsActivity.start(activity, adapter.getItem(position).getProductId());
                        } else {
                            OilGoodsDetailsActivity.start(activity, adapter.getItem(position).getProductId());
                        }
                    }
                    break;
                }
            }

            @Override
            public void onLongClick(int group, int position, View view, ShopCarItemAdapter adapter) {
                switch (view.getId()) {
                    case R.id.iv_product_logo: {
                        // A long press on the image opens a popup offering collect or delete for
                        // this item.
                        new XPopup.Builder(activity).asCustom(new CartChoosePop(activity, new CartChoosePop.OnCartActionListener() {
                            @Override
                            public void onCollect() {
                                ShopApi.getInstance().addCollect(adapter.getItem(position).getProductId(),
                                        adapter.getItem(position).getProductName(), adapter.getItem(position).getProductPic(),
                                        adapter.getItem(position).getPrice()).compose(CartFragment.this.bindToLifecycle()).safeSubscribe(new PlainObserver<Object>() {
                                    @Override
                                    public void _onNext(Object o) {
                                        // After collecting succeeds the item is deleted from the
                                        // cart, so collecting moves it out of the cart.
                                        deleteCartItem(adapter, group, position);
                                    }
                                });
                            }

                            @Override
                            public void onDelete() {
                                deleteCartItem(adapter, group, position);
                            }
                        })).show();
                    }
                }
            }
        });
    }

    /**
     * Deletes one item on the server, then removes it locally using the group and position
     * captured when it was clicked.
     */
    void deleteCartItem(ShopCarItemAdapter itemAdapter, int group, int position) {
        List<Integer> list = new ArrayList<>();
        list.add(itemAdapter.getData().get(position).getId());
        ShopApi.getInstance().deleteShopCar(list).compose(bindToLifecycle())
                .safeSubscribe(new LoadingObserver<Object>() {
                    @Override
                    public void _onNext(Object o) {
                        // Order matters: remove the item, drop the group if it became empty,
                        // redraw, recalculate, then show the empty state if no groups remain.
                        adapter.getData().get(group).getOmsCartItemList().remove(position);
                        LogUtils.e(">>>>" + adapter.getData().toString());
                        if (adapter.getData().get(group).getOmsCartItemList().isEmpty()) {
                            adapter.removeAt(group);
                        }
                        // Announces the count change; refresh below subscribes to the same tag and
                        // reloads page one when the event reaches it.
                        EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                        adapter.notifyDataSetChanged();
                        calculate();
                        if(adapter.getData().isEmpty()){
                            empty();
                        }
                    }
                });
    }

    @Override
    public ShopCarAdapter getAdapter() {
        // The arguments must contain "type", which newInstance guarantees; the same value then
        // drives the adapter and the cart query.
        type = getArguments().getInt("type");
        adapter = new ShopCarAdapter(type);
        return adapter;
    }

    public static CartFragment newInstance(int type) {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches full product details so that the SKU popup can list every option; errors switch the
     * list to its error state.
     */
    void loadGoodsDetails(boolean select, String id, String itemId, int group, int num, int position) {
        ShopApi.getInstance().getGoodsDetails(id).compose(bindToLifecycle())
                .safeSubscribe(new LoadingObserver<GoodsDetailsEntity>() {
                    @Override
                    public void _onError(String message) {
                        super._onError(message);
                        error(message);
                    }

                    @Override
                    public void _onNext(GoodsDetailsEntity goodsDetailsEntity) {
                        showSkuPop(select, goodsDetailsEntity, itemId, group, num, position);
                    }
                });
    }

    private void showSkuPop(boolean select, GoodsDetailsEntity goodsDetailsEntity, String itemId, int group, int num, int position) {
        skuPop = new SkuSelectPop(getContext());
        if (goodsDetailsEntity == null)
            return;
        // The popup product starts at the cart item's current quantity; the product price fills
        // both selling and origin price.
        Product product = new Product();
        product.setName(goodsDetailsEntity.getPmsProduct().getName());
        product.setId(goodsDetailsEntity.getPmsProduct().getId() + "");
        product.setQuantity(num);
        product.setMainImage(goodsDetailsEntity.getPmsProduct().getPic());
        product.setSellingPrice(goodsDetailsEntity.getPmsProduct().getPrice());
        product.setOriginPrice(goodsDetailsEntity.getPmsProduct().getPrice());
        product.setMeasurementUnit("件");
        product.setStockQuantity(goodsDetailsEntity.getPmsProduct().getStock());
        // If the product has no SKU stock list, skus stays empty and the popup gets no options.
        List<Sku> skus = new ArrayList<>();
        if (goodsDetailsEntity.getPmsSkuStocks() != null) {
            for (int i = 0; i < goodsDetailsEntity.getPmsSkuStocks().size(); i++) {
                // First pass: for each stock entry, pairs the j-th specification name with the
                // matching sp1..sp5 field, so specification 0 reads sp1, specification 1 reads
                // sp2, and so on; specifications past the fifth get a key but no value.
                goodsDetailsEntity.getPmsSkuStocks().get(i).setSkuAttribute(new ArrayList<>());
                for (int j = 0; j < goodsDetailsEntity.getSpecifications().size(); j++) {
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setKey(goodsDetailsEntity.getSpecifications().get(j).getName());
                    if (j == 0) {
                        skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp1());
                    } else if (j == 1) {
                        skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp2());
                    } else if (j == 2) {
                        skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp3());
                    } else if (j == 3) {
                        skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp4());
                    } else if (j == 4) {
                        skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp5());
                    }
                    goodsDetailsEntity.getPmsSkuStocks().get(i).getSkuAttribute().add(skuAttribute);
                }
            }
            // Second pass copies each stock entry into a Sku, including its attributes, and sets
            // each attribute's paramId to the stock entry's product id.
            for (int i = 0; i < goodsDetailsEntity.getPmsSkuStocks().size(); i++) {
                Sku sku = new Sku();
                sku.setMainImage(goodsDetailsEntity.getPmsSkuStocks().get(i).getPic());
                LogUtils.e(">>> " + goodsDetailsEntity.getPmsSkuStocks().get(i).getPic());
                sku.setSellingPrice(goodsDetailsEntity.getPmsSkuStocks().get(i).getPrice());
                sku.setOriginPrice(goodsDetailsEntity.getPmsSkuStocks().get(i).getPrice());
                sku.setStockQuantity(goodsDetailsEntity.getPmsSkuStocks().get(i).getStock());
                sku.setSp1(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp1());
                sku.setSp2(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp2());
                sku.setSp3(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp3());
                sku.setSp4(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp4());
                sku.setSp5(goodsDetailsEntity.getPmsSkuStocks().get(i).getSp5());
                sku.setId(goodsDetailsEntity.getPmsSkuStocks().get(i).getId() + "");
                sku.setProductId(goodsDetailsEntity.getPmsSkuStocks().get(i).getProductId() + "");
                List<SkuAttribute> attributes = new ArrayList<>();
                for (int j = 0; j < goodsDetailsEntity.getPmsSkuStocks().get(i).getSkuAttribute().size(); j++) {
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setKey(goodsDetailsEntity.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getKey());
                    skuAttribute.setValue(goodsDetailsEntity.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getValue());
                    skuAttribute.setParamId(goodsDetailsEntity.getPmsSkuStocks().get(i).getProductId());
                    attributes.add(skuAttribute);
                }
                sku.setAttributes(attributes);
                skus.add(sku);
            }
        }
        product.setSkus(skus);
        skuPop.setData(product, new SkuSelectPop.SkuSelectListener() {
            @Override
            public void onSelect(Sku sku, int quantity) {

            }

            @Override
            public void onAdded(Sku sku, int quantity, String skuJoinStr) {
                // Joins the attributes as key:value pairs with commas, for example Color:Red and
                // Size:L give "Color:Red,Size:L," before the trailing comma is cut.
                String str = "";
                for (int i = 0; i < sku.getAttributes().size(); i++) {
                    str = str + (sku.getAttributes().get(i).getKey() + ":" + sku.getAttributes().get(i).getValue()) + ",";
                }
                // The check avoids calling substring(0, -1) when the SKU has no attributes.
                if (!TextUtils.isEmpty(str))
                    str = str.substring(0, str.length() - 1);
                // The server switches cart item itemId to the chosen SKU and quantity and returns
                // the updated item.
                ShopApi.getInstance().updateCartGoods(sku.getProductId(),
                        itemId, quantity, sku.getId(), sku.getSp1(), sku.getSp2(),
                        sku.getSp3(), sku.getSp4(), sku.getSp5(), str).compose(bindToLifecycle()).safeSubscribe(new LoadingObserver<ShopCarDataEntity.ListEntity.OmsCartItemListEntity>() {
                    @Override
                    public void _onNext(ShopCarDataEntity.ListEntity.OmsCartItemListEntity cartItem) {
                        // The returned item lacks the local selection, so the value captured at
                        // click time is restored before it replaces the old slot.
                        cartItem.setSelect(select);
                        adapter.getData().get(group).getOmsCartItemList().set(position, cartItem);
                        // The outer adapter's rows are groups, so the group index is the one
                        // refreshed.
                        adapter.notifyItemChanged(group);
                        calculate();
                    }
                });
            }
        });
        skuPop.show();
    }

    /**
     * The local quantity changes only after the server accepts it; adapter here is the inner item
     * adapter passed in, not the field.
     */
    void updateQuantity(int cartItemId, int quantity, int position, int group, ShopCarItemAdapter adapter) {
        ShopApi.getInstance().updateCartQuantity(cartItemId, quantity).compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<Object>() {
                    @Override
                    public void _onNext(Object o) {
                        adapter.getItem(position).setQuantity(quantity);
                        adapter.notifyItemChanged(position);
                        calculate();
                    }
                });
    }

    @Override
    protected void loadData() {
        ShopApi.getInstance().getShopCarData(pageIndex, type == 1 ? "CASH" : "DRIB").compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<ShopCarDataEntity>() {
                    @Override
                    public void _onError(String message) {
                        super._onError(message);
                        error(message);
                    }

                    @Override
                    public void _onNext(ShopCarDataEntity shopCarDataEntities) {
                        loadModeAndRefresh(adapter, shopCarDataEntities.getList());
                        // The total is recomputed only after page one loads; later pages reach
                        // loadModeAndRefresh without a calculate call here.
                        if (pageIndex == 1)
                            calculate();
                    }
                });
    }


    // Sums the selected valid items, refreshes the all-selected flag and reports both to the callback.
    public double calculate() {
        // Without an adapter the callback is not called and 0 is returned.
        if (adapter == null)
            return 0;
        double price = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0; j < adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                // An item counts only when isInvalid() returns 0 and it is selected; a selected
                // valid item priced 12.5 with quantity 2 adds 25.0.
                if (adapter.getData().get(i).getOmsCartItemList().get(j).isInvalid() == 0 && adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                    price += adapter.getData().get(i).getOmsCartItemList().get(j).getPrice() *
                            adapter.getData().get(i).getOmsCartItemList().get(j).getQuantity();
                }
            }
        }
        // Starts true and is cleared by the first valid unselected item; break leaves only the
        // inner loop but the flag stays false. An empty cart gives false, while a non-empty cart
        // whose items are all invalid gives true.
        allSel = true;
        if (adapter.getData().isEmpty()) {
            allSel = false;
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                for (int j = 0; j < adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                    if (adapter.getData().get(i).getOmsCartItemList().get(j).isInvalid() == 0 && !adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                        allSel = false;
                        break;
                    }
                }
            }
        }
        calculateCallback.onResult(price, type, allSel);
        return price;
    }

    /**
     * Collects the ids of every selected item in group order; unlike calculate, it does not skip
     * invalid items.
     */
    public List<Integer> getSelIds() {
        List<Integer> cartIds = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0; j < adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                if (adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                    cartIds.add(adapter.getData().get(i).getOmsCartItemList().get(j).getId());
                }
            }
        }
        return cartIds;
    }

    /**
     * Builds the same list of selected item ids as getSelIds.
     */
    public List<Integer> getSelList() {
        List<Integer> cartIds = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0; j < adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                if (adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                    cartIds.add(adapter.getData().get(i).getOmsCartItemList().get(j).getId());
                }
            }
        }
        return cartIds;
    }


    /**
     * Returns the value from the last calculate or setSel, so it can be stale if the data changed
     * without a calculate call.
     */
    public boolean isAllSel() {
        return allSel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Ignores num; resetting pageIndex to 1 makes loadData fetch the first page again and
     * recompute the total.
     */
    @Subscriber(tag = "REFRESH_SHOP_CAR_NUM", mode = ThreadMode.MAIN)
    public void refresh(int num) {
        pageIndex = 1;
        loadData();
    }

    /**
     * Removes the selected items locally only, with no server call; iterator removal avoids
     * ConcurrentModificationException while traversing the lists.
     */
    public void remove() {
        Iterator<ShopCarDataEntity.ListEntity> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ShopCarDataEntity.ListEntity group = iterator.next();
            Iterator<ShopCarDataEntity.ListEntity.OmsCartItemListEntity> itemIterator = group.getOmsCartItemList().iterator();
            while (itemIterator.hasNext()) {
                ShopCarDataEntity.ListEntity.OmsCartItemListEntity item = itemIterator.next();
                if (item.isSelect()) {
                    itemIterator.remove();
                }
            }
            // Groups left with no items are dropped so that no empty group row remains.
            if (group.getOmsCartItemList().isEmpty()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        calculate();
        if(adapter.getData().isEmpty()){
            empty();
        }
    }

    /**
     * Clears the cart locally with no server call; the calculate that follows reports a total of 0
     * and allSel false.
     */
    public void removeAll() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        empty();
        calculate();
    }

    /**
     * Receives the selected total, this fragment's type and whether every valid item is selected.
     */
    public interface CalculateCallback {
        void onResult(double sum, int type, boolean all);
    }


    public void setCalculateCallBack(CalculateCallback callBack) {
        this.calculateCallback = callBack;
    }

    /**
     * Marks every valid item. allSel is recomputed by calculate right after.
     */
    public void setSel(boolean b) {
        // Invalid items keep their current selection.
        allSel = b;
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0; j < adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                if (adapter.getData().get(i).getOmsCartItemList().get(j).isInvalid() == 0)
                    adapter.getData().get(i).getOmsCartItemList().get(j).setSelect(b);
            }
        }
        adapter.notifyDataSetChanged();
        calculate();
    }
}
