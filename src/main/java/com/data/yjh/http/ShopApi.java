/*
 * Exposes the shop client's backend calls as methods that each return an RxJava Observable of a
 * payload type. Every endpoint method gets the service through ApiConfig.getIns().getService(),
 * calls the matching endpoint, and passes the resulting observable to unwrapResult, which this
 * class inherits from ResultTransformer. Arguments go to the service either directly as parameters
 * or packed into a HashMap that toRequestBody turns into a JSON body; id lists are serialized
 * inline the same way. Paged calls fix the page size in code, mostly at 10. A single instance is
 * shared through getInstance, and the class keeps no other state, so it imposes no order on calls.
 */
package com.data.yjh.http;

import android.text.TextUtils;

import com.data.yjh.entity.AccountListEntity;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.entity.ApplyAfterSaleReasonEntity;
import com.data.yjh.entity.BalancePaymentsEntity;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.ExchangeCategoryEntity;
import com.data.yjh.entity.GoodsCollectEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.MsgCenterEntity;
import com.data.yjh.entity.MsgConfigEntity;
import com.data.yjh.entity.MyWalletEntity;
import com.data.yjh.entity.OilOrderEntity;
import com.data.yjh.entity.OrderAfterSaleEntity;
import com.data.yjh.entity.OrderApplySaleStatusEntity;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.entity.OssSignEntity;
import com.data.yjh.entity.RealNameMsgEntity;
import com.data.yjh.entity.RechargeRecordEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.entity.SignConfigEntity;
import com.data.yjh.entity.SignInfoEntity;
import com.data.yjh.entity.TotalEarningsEntity;
import com.data.yjh.entity.UpdateApkEntity;
import com.data.yjh.entity.VipMsgEntity;
import com.data.yjh.entity.WalletConfigEntity;
import com.zaltatia.libs.ui.GsonUtils;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.SimpleStringEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extending ResultTransformer is what gives every method here access to unwrapResult. The generic
 * type in each returned Observable is the payload the caller subscribes to, not the raw service
 * response.
 */
public class ShopApi extends ResultTransformer {
    /**
     * The field is volatile so that a thread reading a non-null value in getInstance also sees the
     * fully constructed object, as double-checked locking requires.
     */
    private static volatile ShopApi instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ShopApi getInstance() {
        if (instance == null) {
            synchronized (ShopApi.class) {
                if (instance == null) {
                    instance = new ShopApi();
                }
            }
        }
        return instance;
    }

    /**
     * Serializes the map with the shared Gson instance as UTF-8 JSON. Map keys become JSON field
     * names exactly as the callers spell them. An empty map gives the body {}.
     */
    protected RequestBody toRequestBody(Map<String, Object> map) {
        return RequestBody.create(
                GsonUtils.getInstance().toJson(map),
                MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * The page size here is 30, not the 10 that most other paged methods use.
     */
    public Observable<BaseListEntity<AccountListEntity>> getAccountList(int page) {
        return unwrapResult(ApiConfig.getIns().getService().getAccountList(page, 30));
    }

    public Observable<UpdateApkEntity> checkApkUpdate(String versionNumber, String systemType) {
        return unwrapResult(ApiConfig.getIns().getService().checkApkUpdate(versionNumber, systemType));
    }

    public Observable<Object> receiveOrder(int id) {
        return unwrapResult(ApiConfig.getIns().getService().receiveOrder(id));
    }

    /**
     * Each key is put even when its value is null, so the JSON output depends on how the shared
     * Gson is set up. The productQuantity parameter is sent under the key quantity, and
     * prodcutAttr under productAttr.
     */
    public Observable<Object> addGoodsToShopCar(String productSkuId, int productQuantity, String productId, String sp1, String sp2, String sp3, String sp4, String sp5, String prodcutAttr) {
        Map<String, Object> map = new HashMap<>();
        map.put("productSkuId", productSkuId);
        map.put("quantity", productQuantity);
        map.put("productId", productId);
        map.put("sp1", sp1);
        map.put("sp2", sp2);
        map.put("sp3", sp3);
        map.put("sp4", sp4);
        map.put("sp5", sp5);
        map.put("productAttr", prodcutAttr);
        return unwrapResult(ApiConfig.getIns().getService().addGoodsToShopCar(toRequestBody(map)));
    }


    public Observable<LoginInfoEntity.UserInfoBean> memberAsset() {
        return unwrapResult(ApiConfig.getIns().getService().memberAsset());
    }

    /**
     * The id list is sent as a bare JSON array body, and addressId is passed as a separate
     * argument. For example, ids [3, 7] become the body [3,7]. The media type repeats the one in
     * toRequestBody because a list, not a map, is serialized here.
     */
    public Observable<ConfimOrderEntity> generateConfimOrderList(String addressId, List<Integer> ids) {
        return unwrapResult(ApiConfig.getIns().getService().generateConfimOrderList(addressId, RequestBody.create(GsonUtils.getInstance().toJson(ids), MediaType.parse("application/json; charset=utf-8"))));
    }

    //获取首页子站
    public Observable<HomeAreaDataEntity> homeAreaProductList() {
        // Takes no arguments, so the server alone decides which home-page data comes back.
        return unwrapResult(ApiConfig.getIns().getService().homeAreaProductList());
    }

    public Observable<Object> cancelAfterSale(int id) {
        return unwrapResult(ApiConfig.getIns().getService().cancelAfterSale(id));
    }

    public Observable<Object> updateCertificationStatus(int id) {
        return unwrapResult(ApiConfig.getIns().getService().updateCertificationStatus(id));
    }

    public Observable<Object> updateDefaultAccountList(int id) {
        return unwrapResult(ApiConfig.getIns().getService().updateDefaultAccountList(id));
    }

    /**
     * Builds the same keys as addGoodsToShopCar, plus the cart item id. productNum goes under
     * quantity. The emitted value is typed as a single cart item rather than the whole cart.
     */
    public Observable<ShopCarDataEntity.ListEntity.OmsCartItemListEntity> updateCartGoods(String productId, String id, int productNum, String productSkuId, String sp1, String sp2, String sp3, String sp4, String sp5, String productAttr) {
        Map<String, Object> body = new HashMap<>();
        body.put("productId", productId);
        body.put("id", id);
        body.put("productSkuId", productSkuId);
        body.put("quantity", productNum);
        body.put("sp1", sp1);
        body.put("sp2", sp2);
        body.put("sp3", sp3);
        body.put("sp4", sp4);
        body.put("sp5", sp5);
        body.put("productAttr", productAttr);
        return unwrapResult(ApiConfig.getIns().getService().updateCartGoods(toRequestBody(body)));
    }

    /**
     * A field is put only when TextUtils.isEmpty is false, so a null value and "" are treated
     * alike. This lets a caller change one field: passing only name "abc" sends {"name":"abc"},
     * and four empty values send {}. birthdary goes out under the key birthday, and
     * PersonalizedSignature under personalizedSignature.
     */
    public Observable<Object> updateUserInfo(String headImg, String birthdary, String name, String PersonalizedSignature) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(headImg)) {
            body.put("headImg", headImg);
        }
        if (!TextUtils.isEmpty(birthdary)) {
            body.put("birthday", birthdary);
        }
        if (!TextUtils.isEmpty(name)) {
            body.put("name", name);
        }
        if (!TextUtils.isEmpty(PersonalizedSignature)) {
            body.put("personalizedSignature", PersonalizedSignature);
        }
        return unwrapResult(ApiConfig.getIns().getService().updateUserInfo(toRequestBody(body)));
    }

    /**
     * Sends the cart item id and new quantity as plain arguments, with no JSON body, unlike
     * updateCartGoods.
     */
    public Observable<Object> updateCartQuantity(int id, int quantity) {
        return unwrapResult(ApiConfig.getIns().getService().updateCartQuantity(id, quantity));
    }

    public Observable<List<ExchangeCategoryEntity>> getExProductCateList(int areaId) {
        return unwrapResult(ApiConfig.getIns().getService().getExProductCateList(areaId));
    }

    /**
     * Both ids are strings and are passed through unchanged.
     */
    public Observable<Object> addGuotongOrderId(String guotongOrderId, String orderNo) {
        return unwrapResult(ApiConfig.getIns().getService().addGuotongOrderId(guotongOrderId, orderNo));
    }

    public Observable<List<RealNameMsgEntity>> umsCertificationList() {
        return unwrapResult(ApiConfig.getIns().getService().umsCertificationList());
    }

    /**
     * 添加新的收货地址
     */
    public Observable<Object> addAddress(String name, String phoneNumber, String province, String city, String region, String detailAddress, int defaultStatus) {
        // All seven fields are put every time, with no emptiness checks, so a null value still
        // takes its key. defaultStatus is sent as the int given.
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("phoneNumber", phoneNumber);
        body.put("province", province);
        body.put("city", city);
        body.put("region", region);
        body.put("detailAddress", detailAddress);
        body.put("defaultStatus", defaultStatus);
        return unwrapResult(ApiConfig.getIns().getService().addAddress(toRequestBody(body)));
    }

    public Observable<Object> afterSaleLogis(int id, String deliverySn, String deliveryCompany) {
        // id is the after-sale record the delivery details belong to, as used by cancelAfterSale
        // and getAfterSaleDetails.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("deliverySn", deliverySn);
        body.put("deliveryCompany", deliveryCompany);

        return unwrapResult(ApiConfig.getIns().getService().afterSaleLogis(toRequestBody(body)));
    }

    /**
     * 申请售后
     *
     * @param map
     * @return
     */
    public Observable<Object> applyAfterSale(Map<String, Object> map) {
        // The caller builds the whole map, so its keys must match what the endpoint expects; this
        // method adds nothing.
        return unwrapResult(ApiConfig.getIns().getService().applyAfterSale(toRequestBody(map)));
    }

    /**
     * 绑定银行卡或支付宝
     *
     * @param map
     * @return
     */
    public Observable<Object> bindAliPayAccountOrBank(Map<String, Object> map) {
        // As with applyAfterSale, the map is serialized as given, and the caller chooses which
        // account fields go in.
        return unwrapResult(ApiConfig.getIns().getService().bindAliPayAccountOrBank(toRequestBody(map)));
    }

    /**
     * 绑定区域
     *
     * @param area
     * @param token
     * @return
     */
    public Observable<Object> bindArea(String area, String token) {
        // The token is passed explicitly rather than taken from any stored state, so the caller
        // must already hold one, for example from a login call.
        return unwrapResult(ApiConfig.getIns().getService().bindArea(area, token));
    }

    /**
     * 绑定微信和手机号
     *
     * @param token
     * @param phone
     * @param code
     * @return
     */
    public Observable<LoginInfoEntity> bindWxPhone(String token, String phone, String code) {
        // Emits a LoginInfoEntity, the same type as the login methods, so the result can be
        // handled like a login.
        return unwrapResult(ApiConfig.getIns().getService().bindWxPhone(token, phone, code));
    }

    public Observable<Object> cancelOrder(int id) {
        // Like deleteOrder, this takes only the order id as a plain argument.
        return unwrapResult(ApiConfig.getIns().getService().cancelOrder(id));
    }

    public Observable<Object> cancelMember(int id) {
        return unwrapResult(ApiConfig.getIns().getService().cancelMember(id));
    }

    /**
     * 清空购物车
     *
     * @return
     */
    public Observable<Object> clearShopCar() {
        // Takes no ids; compare deleteShopCar, which sends a chosen list.
        return unwrapResult(ApiConfig.getIns().getService().clearShopCar());
    }

    public Observable<LoginInfoEntity> codeLogin(String phone, String code) {
        // The phone and code are passed as plain arguments; getCode is the call that takes a
        // mobile number alone.
        return unwrapResult(ApiConfig.getIns().getService().codeLogin(phone, code));
    }

    public Observable<Object> collectGoods(int id, String productName, String pic, double price, String productSubTitle) {
        // productId and productPrice are always sent. A price of 0.0 is still included, because a
        // double has no empty state.
        Map<String, Object> body = new HashMap<>();
        body.put("productId", id);
        // The name, picture and subtitle are added only when non-empty, so the server gets no key
        // at all for them rather than null or "".
        if (!TextUtils.isEmpty(productName)) {
            body.put("productName", productName);
        }

        if (!TextUtils.isEmpty(pic)) {
            body.put("productPic", pic);
        }

        body.put("productPrice", price);

        if (!TextUtils.isEmpty(productSubTitle)) {
            body.put("productSubTitle", productSubTitle);
        }

        return unwrapResult(ApiConfig.getIns().getService().collectGoods(toRequestBody(body)));
    }

    public Observable<String> createGiveDribOrder(String amount, String receiveMemberId, String receivePhone) {
        // amount is a String, so the client does no numeric parsing or range check here.
        return unwrapResult(ApiConfig.getIns().getService().createGiveDribOrder(amount, receiveMemberId, receivePhone));
    }

    public Observable<Object> deleteAccount(String id) {
        // Unlike most delete calls here, this takes the id as a String.
        return unwrapResult(ApiConfig.getIns().getService().deleteAccount(id));
    }

    /**
     * 删除收货地址
     *
     * @param id
     * @return
     */
    public Observable<Object> deleteAddress(int id) {
        return unwrapResult(ApiConfig.getIns().getService().deleteAddress(id));
    }

    public Observable<Object> deleteOrder(int id) {
        return unwrapResult(ApiConfig.getIns().getService().deleteOrder(id));
    }

    /**
     * 删除购物车
     *
     * @param ids
     * @return
     */
    public Observable<Object> deleteShopCar(List<Integer> ids) {

        // The ids are serialized as a JSON array in the body, for example [1,2,3]. An empty list
        // sends [].
        return unwrapResult(ApiConfig.getIns().getService().deleteShopCar(RequestBody.create(GsonUtils.getInstance().toJson(ids), MediaType.parse("application/json; charset=utf-8"))));
    }

    public Observable<Object> deleteUmsCertificationList(int id) {
        return unwrapResult(ApiConfig.getIns().getService().deleteUmsCertificationList(id));
    }

    public Observable<ConfimOrderEntity> generateConfimOrderList(List<ConfimOrderEntity.ProductCountEntity> ids) {
        // This overload sends product-count entities with no address. Gson writes each entity's
        // fields as a JSON object inside the array.
        return unwrapResult(ApiConfig.getIns().getService().generateConfimOrderList(RequestBody.create(GsonUtils.getInstance().toJson(ids), MediaType.parse("application/json; charset=utf-8"))));
    }

    public Observable<BaseListEntity<RechargeRecordEntity>> getCahsRechargeRecord(int currentPage) {
        // The page size is fixed at 10, after the page number.
        return unwrapResult(ApiConfig.getIns().getService().getCahsRechargeRecord(currentPage, 10));
    }

    public Observable<OilOrderEntity> getMemOrderDetail(String orderSn) {
        return unwrapResult(ApiConfig.getIns().getService().getMemOrderDetail(orderSn));
    }

    public Observable<List<UpdateApkEntity>> getBankList() {
        return unwrapResult(ApiConfig.getIns().getService().getBankList());
    }

    public Observable<List<CategoryEntity>> getCategory(String pid) {
        // pid is passed as a String and forwarded unchanged.
        return unwrapResult(ApiConfig.getIns().getService().getCategory(pid));
    }

    public Observable<Object> getCode(String mobile) {
        return unwrapResult(ApiConfig.getIns().getService().getCode(mobile));
    }

    /**
     * 填充订单号
     *
     * @param map
     * @return
     */
    public Observable<OrderMsgEntity> getDribPayNo(Map<String, Object> map) {
        // Returns an OrderMsgEntity built from whatever order fields the caller puts in the map.
        return unwrapResult(ApiConfig.getIns().getService().getDribPayNo(toRequestBody(map)));
    }

    /**
     * 获取收支明细
     *
     * @param add
     * @param assetType
     * @param page
     * @return
     */
    public Observable<BalancePaymentsEntity> getBalancePayments(int add, String assetType, int page) {
        // Page size 10 is appended as the last argument, after the page number.
        return unwrapResult(ApiConfig.getIns().getService().getBalancePayments(add, assetType, page, 10));
    }

    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getExchangeGoodsList(int areaId, int oneProductCategoryId, int pageNum, String keyword, String startPrice, String endPrice) {
        // The service receives oneProductCategoryId before areaId, the reverse of this method's
        // parameter order. Keep this swap when editing. The page size 10 is inserted right after
        // pageNum, and the keyword and price bounds follow as strings.
        return unwrapResult(ApiConfig.getIns().getService().getExchangeGoodsList(oneProductCategoryId, areaId, pageNum, 10, keyword, startPrice, endPrice));
    }

    public Observable<List<HomePlatformCostEntity>> homePlatformCostList() {
        return unwrapResult(ApiConfig.getIns().getService().homePlatformCostList());
    }

    public Observable<List<SignConfigEntity>> signConfig(int day) {
        // day is forwarded as an int, and a list of sign configurations is emitted.
        return unwrapResult(ApiConfig.getIns().getService().signConfig(day));
    }

    /**
     * 获取首页banner
     *
     * @return
     */
    public Observable<HomeBannerEntity> homeAreaBannerList() {
        // The argument is fixed at 2, so callers cannot choose a different value through this
        // method.
        return unwrapResult(ApiConfig.getIns().getService().homeAreaBannerList(2));
    }

    /**
     * 获取充值记录
     */
    public Observable<BaseListEntity<RechargeRecordEntity>> getOilRechargeRecord(int currentPage) {
        // Mirrors getCahsRechargeRecord, with the same fixed page size of 10, but calls the oil
        // recharge endpoint.
        return unwrapResult(ApiConfig.getIns().getService().getOilRechargeRecord(currentPage, 10));
    }

    public Observable<OrderEntity.ListEntity> getOrderDetails(int id) {
        return unwrapResult(ApiConfig.getIns().getService().getOrderDetails(id));
    }

    public Observable<String> getLogistics(String orderSn) {
        // The logistics result is emitted as a raw String, which the caller has to parse.
        return unwrapResult(ApiConfig.getIns().getService().getLogistics(orderSn));
    }

    public Observable<OrderEntity> getOrderList(int currentPage, int orderType, int status) {
        // Page size 10 sits between the page number and the order type and status filters.
        return unwrapResult(ApiConfig.getIns().getService().getOrderList(currentPage, 10, orderType, status));
    }

    public Observable<OssSignEntity> getOssSign() {
        return unwrapResult(ApiConfig.getIns().getService().getOssSign());
    }

    public Observable<Object> gameOrderPay(String payNo) {
        return unwrapResult(ApiConfig.getIns().getService().gameOrderPay(payNo));
    }

    public Observable<BaseListEntity<AccountListEntity>> inviteList(int memberLevel, int page) {
        // Page size is fixed at 10, after the page number.
        return unwrapResult(ApiConfig.getIns().getService().inviteList(memberLevel, page, 10, null));
    }

    /** The invites of another member; a null memberId above means the caller's own. */
    public Observable<BaseListEntity<AccountListEntity>> inviteList(int memberLevel, int page, int memberId) {
        // memberId fills the slot where the two-argument overload passes null. The int is
        // autoboxed, and the page size is the same fixed 10.
        return unwrapResult(ApiConfig.getIns().getService().inviteList(memberLevel, page, 10, memberId));
    }

    public Observable<MyWalletEntity> myWallet(int add, String assetType, int pageNum) {
        // Page size is fixed at 10, after the page number.
        return unwrapResult(ApiConfig.getIns().getService().myWallet(add, assetType, pageNum, 10));
    }

    public Observable<LoginInfoEntity> oneClickLogin(String token) {
        // The token alone identifies the user for this login; no phone or code is sent.
        return unwrapResult(ApiConfig.getIns().getService().oneClickLogin(token));
    }

    public Observable<LoginInfoEntity> bindSuperId(String superiorId, String token) {
        // Both ids are sent as strings, and a LoginInfoEntity is emitted, as for the other login
        // and binding calls.
        return unwrapResult(ApiConfig.getIns().getService().bindSuperId(superiorId, token));
    }

    public Observable<Double> payMoneyMember(String attainLevel) {
        // Emits a Double for the level given as attainLevel; the client does no rounding.
        return unwrapResult(ApiConfig.getIns().getService().payMoneyMember(attainLevel));
    }

    public Observable<TotalEarningsEntity> predictAssetDetail(String assetType) {
        return unwrapResult(ApiConfig.getIns().getService().predictAssetDetail(assetType));
    }

    public Observable<BalancePaymentsEntity> predictShareRecords(String assetType, String shareStatus, int currentPage) {
        // The page size 10 is placed after currentPage. shareStatus is a String filter that is
        // passed through as is.
        return unwrapResult(ApiConfig.getIns().getService().predictShareRecords(assetType, shareStatus, currentPage, 10));
    }

    /**
     * 通过关键字和区域id搜索
     *
     * @param key
     * @param userId
     * @param sort
     * @param page
     * @param productCategoryId
     * @return
     */
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> search(String key, String userId, String sort, int page, String productCategoryId) {
        // Page size is fixed at 10, placed between the page number and the category id.
        return unwrapResult(ApiConfig.getIns().getService().search(key, userId, sort, page, 10, productCategoryId));
    }

    public Observable<SignInfoEntity> sign() {
        // Takes no arguments; any day count comes from the server, and signConfig covers the
        // day-based configuration.
        return unwrapResult(ApiConfig.getIns().getService().sign());
    }

    public Observable<BaseListEntity<HomePlatformCostEntity>> topSearch() {
        // The page is fixed at 1 and the size at 20. With no paging parameter, this method only
        // ever fetches the first 20 entries.
        return unwrapResult(ApiConfig.getIns().getService().topSearch(1, 20));
    }

    public Observable<Object> unCollectGoods(List<Integer> ids) {
        // The ids are sent as a JSON array body, the same way deleteShopCar sends them.
        return unwrapResult(ApiConfig.getIns().getService().unCollectGoods(RequestBody.create(GsonUtils.getInstance().toJson(ids), MediaType.parse("application/json; charset=utf-8"))));
    }

    /**
     * 修改收货地址
     */
    public Observable<Object> updateAddress(int id, String name, String phoneNumber, String province, String city, String region, String detailAddress, int defaultStatus) {
        // Builds the same fields as addAddress and also adds id. The id is therefore sent twice:
        // once as a separate argument and once inside the JSON body.
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("phoneNumber", phoneNumber);
        body.put("province", province);
        body.put("city", city);
        body.put("region", region);
        body.put("detailAddress", detailAddress);
        body.put("defaultStatus", defaultStatus);
        body.put("id", id);
        return unwrapResult(ApiConfig.getIns().getService().updateAddress(id, toRequestBody(body)));
    }

    public Observable<Object> updateOrderAddress(int orderId, int addressId) {

        // Both ids are ints passed as plain arguments, with no body.
        return unwrapResult(ApiConfig.getIns().getService().updateOrderAddress(orderId, addressId));
    }

    public Observable<Object> updateMsgConfig(MsgConfigEntity msgConfig) {
        // Copies five values from the entity's getters, so msgConfig must not be null. Because
        // msgConfig() emits the same entity type, a caller can fetch it, change it and send it
        // back here.
        Map<String, Object> body = new HashMap<>();
        body.put("id", msgConfig.getId());
        body.put("commission", msgConfig.getCommission());
        body.put("omsSystem", msgConfig.getOmsSystem());
        body.put("activity", msgConfig.getActivity());
        body.put("mid", msgConfig.getMid());
        return unwrapResult(ApiConfig.getIns().getService().updateMsgConfig(toRequestBody(body)));
    }

    public Observable<ShopCarDataEntity> getShopCarData(int currentPage, String cartType) {
        // The page size is fixed at 10. In the service call the size comes before cartType.
        return unwrapResult(ApiConfig.getIns().getService().getShopCarData(currentPage, 10, cartType));
    }

    public Observable<ShopCarDataEntity> getShopCarData(int currentPage, String cartType, int size) {
        // Same as the overload above, but the caller chooses the page size. For example, size 50
        // with page 1 asks for the first 50 items.
        return unwrapResult(ApiConfig.getIns().getService().getShopCarData(currentPage, size, cartType));
    }

    public Observable<Object> createWithdraw(String amount, String wId, String type) {

        // amount, wId and type are all strings and pass through unchanged.
        return unwrapResult(ApiConfig.getIns().getService().createWithdraw(amount, wId, type));
    }

    public Observable<BaseListEntity<OilOrderEntity>> getOilOrderList(int page) {
        // Page size is fixed at 10.
        return unwrapResult(ApiConfig.getIns().getService().getOilOrderList(page, 10));
    }

    public Observable<String> createVipReturnApply(String orderNo) {

        // Emits a String; the caller decides how to use it.
        return unwrapResult(ApiConfig.getIns().getService().createVipReturnApply(orderNo));
    }

    public Observable<LoginInfoEntity.UserInfoBean> getUserByPhone(String mobile) {

        // Looks up a user record by mobile number and emits the same UserInfoBean type as
        // getUserInfo.
        return unwrapResult(ApiConfig.getIns().getService().getUserByPhone(mobile));
    }

    public Observable<OrderMsgEntity> createOrder(List<ConfimOrderEntity.ProductCountEntity> idList) {
        // The list is serialized into a JSON array of objects, the same shape the list overload of
        // generateConfimOrderList sends.
        return unwrapResult(ApiConfig.getIns().getService().createOrder(RequestBody.create(GsonUtils.getInstance().toJson(idList), MediaType.parse("application/json; charset=utf-8"))));
    }

    public Observable<OrderMsgEntity> confimOrder(Map<String, Object> orderMap) {
        // The map is serialized as given. Which fields a confirmed order needs is left to the
        // caller.
        return unwrapResult(ApiConfig.getIns().getService().confimOrder(toRequestBody(orderMap)));
    }

    public Observable<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>> getMsgList(int page, String type) {
        // The page size 10 sits between the page number and the type filter.
        return unwrapResult(ApiConfig.getIns().getService().getMsgList(page, 10, type));
    }

    public Observable<Object> refreshMsgStatus(String type) {

        // type is the only argument, so the status change applies per message type rather than per
        // message.
        return unwrapResult(ApiConfig.getIns().getService().refreshMsgStatus(type));
    }

    public Observable<Object> rechargeDrib(String amount) {
        // amount is a String and passes unchanged to the recharge endpoint.
        return unwrapResult(ApiConfig.getIns().getService().rechargeDrib(amount));
    }

    public Observable<OrderMsgEntity> toPay(Map<String, Object> payMap) {
        // The caller-built payment map becomes the JSON body, and an OrderMsgEntity is emitted.
        return unwrapResult(ApiConfig.getIns().getService().toPay(toRequestBody(payMap)));
    }

    public Observable<RealNameMsgEntity> addUmsCertification(Map<String, Object> realNameMap) {
        // Emits the RealNameMsgEntity type, the same type that umsCertificationList emits in a
        // list.
        return unwrapResult(ApiConfig.getIns().getService().addUmsCertification(toRequestBody(realNameMap)));
    }

    public Observable<List<MsgCenterEntity>> getMsgCenter() {
        return unwrapResult(ApiConfig.getIns().getService().getMsgCenter());
    }

    public Observable<WalletConfigEntity> getWalletConfig() {
        return unwrapResult(ApiConfig.getIns().getService().getWalletConfig());
    }

    public Observable<LoginInfoEntity.UserInfoBean> getUserInfo() {
        // getUserInfo, getUserInfoMsg and memberAsset all emit LoginInfoEntity.UserInfoBean but
        // call different endpoints.
        return unwrapResult(ApiConfig.getIns().getService().getUserInfo());
    }

    public Observable<LoginInfoEntity.UserInfoBean> getUserInfoMsg() {
        return unwrapResult(ApiConfig.getIns().getService().getUserInfoMsg());
    }

    public Observable<BaseListEntity<GoodsCollectEntity>> goodsCollectList(int page) {
        // The page size is fixed at 10, after the page number.
        return unwrapResult(ApiConfig.getIns().getService().goodsCollectList(page, 10));
    }

    public Observable<Object> addCollect(int id, String productName, String productPic, double productPrice) {
        // All four fields are put without the emptiness checks that collectGoods applies. A null
        // name or picture therefore still takes its key, and the two methods call different
        // endpoints.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", id);
        map.put("productName", productName);
        map.put("productPic", productPic);
        map.put("productPrice", productPrice);
        return unwrapResult(ApiConfig.getIns().getService().addCollect(toRequestBody(map)));
    }

    public Observable<OrderMsgEntity> createVipOrder(String attainLevel, String giveType, String payType, String payMode) {

        // All four choices are strings forwarded as plain arguments, so the client does not check
        // them against each other.
        return unwrapResult(ApiConfig.getIns().getService().createVipOrder(attainLevel, giveType, payType, payMode));
    }

    public Observable<List<VipMsgEntity>> memberConfig(String memberLevel) {

        // memberLevel is a String here, while inviteList takes it as an int.
        return unwrapResult(ApiConfig.getIns().getService().memberConfig(memberLevel));
    }

    public Observable<OrderMsgEntity> createGameOrder(Map<String, Object> gameRecharMap) {
        // The caller-built map becomes the JSON body, as with the other order-creating calls that
        // take a map.
        return unwrapResult(ApiConfig.getIns().getService().createGameOrder(toRequestBody(gameRecharMap)));
    }

    /**
     * Uses the same getProductGoodsList endpoint as the method below, adding brand, category and
     * type filters to the body.
     */
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getRecommendGoodsList(int areaId, int brandId, int oneProductCategoryId, int productCategoryId, String type, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        // brandId and productCategoryId are sent as given and have no -1 mapping; only
        // oneProductCategoryId does. For example, -1 gives "oneProductCategoryId":"", while 5
        // gives 5.
        map.put("brandId", brandId);
        // -1 means no first-level category filter
        map.put("oneProductCategoryId", oneProductCategoryId == -1 ? "" : oneProductCategoryId);
        map.put("pageNum", page);
        // Here the page size goes into the body rather than being passed as an argument.
        map.put("pageSize", 10);
        map.put("productCategoryId", productCategoryId);
        map.put("type", type);
        return unwrapResult(ApiConfig.getIns().getService().getProductGoodsList(toRequestBody(map)));
    }

    /**
     * areaId is a String here, so Gson writes it as a JSON string. For example, "12" becomes "12",
     * while the overload above writes an int 12 as the number 12.
     */
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getProductGoodsList(String areaId, int oneProductCategoryId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // -1 means no first-level category filter
        map.put("oneProductCategoryId", oneProductCategoryId == -1 ? "" : oneProductCategoryId);
        map.put("areaId", areaId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return unwrapResult(ApiConfig.getIns().getService().getProductGoodsList(toRequestBody(map)));
    }

    /**
     * The caller-built map becomes the JSON body, and a LoginInfoEntity is emitted.
     */
    public Observable<LoginInfoEntity> wechatLogin(Map<String, Object> wechatLoginMap) {
        return unwrapResult(ApiConfig.getIns().getService().wechatLogin(toRequestBody(wechatLoginMap)));
    }

    /**
     * This overload posts a JSON body, unlike the argument-based overload above.
     * oneProductCategoryId is sent as given, with no -1 mapping. The sort and filter strings are
     * put even when null.
     */
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getExchangeGoodsList(int areaId, int oneProductCategoryId, int pageNum, String keyword, String sortBy, String sortOrder, String sex, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("oneProductCategoryId", oneProductCategoryId);
        map.put("areaId", areaId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("keyword", keyword);
        map.put("sortBy", sortBy);
        map.put("sortOrder", sortOrder);
        map.put("sex", sex);
        map.put("type", type);
        return unwrapResult(ApiConfig.getIns().getService().getExchangeGoodsList(toRequestBody(map)));
    }

    public Observable<Integer> getWeekNew() {

        // Emits a single Integer; its meaning is set by the endpoint.
        return unwrapResult(ApiConfig.getIns().getService().getWeekNew());
    }

    public Observable<List<AddressEntity>> getAddressList() {
        // Emits every address as one list, with no paging; getDefaultAddress fetches only one.
        return unwrapResult(ApiConfig.getIns().getService().getAddressList());
    }

    public Observable<SimpleStringEntity> uploadVideo(String profile) {
        // The File is only wrapped here. This method does not check that the path exists or is
        // readable.
        File file = new File(profile);
        // Builds one part named profile, with the file's last path segment as its file name. The
        // media type is always video/mp4, whatever the actual file is.
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("profile", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();

        return unwrapResult(ApiConfig.getIns().getService().uploadVideo(requestBody));
    }

    public Observable<List<ApplyAfterSaleReasonEntity>> getAfterSaleReason() {
        return unwrapResult(ApiConfig.getIns().getService().getAfterSaleReason());
    }

    public Observable<GoodsDetailsEntity> getGoodsDetails(String productId) {
        // productId is a String here, while collectGoods takes the product id as an int.
        return unwrapResult(ApiConfig.getIns().getService().getGoodsDetails(productId));
    }

    public Observable<HomeGoodsEntity> getHomeGoodsList(String areaId, int pageNum) {
        // The page size is fixed at 10, after pageNum.
        return unwrapResult(ApiConfig.getIns().getService().getHomeGoodsList(areaId, pageNum, 10));
    }

    public Observable<AddressEntity> getDefaultAddress() {
        return unwrapResult(ApiConfig.getIns().getService().getDefaultAddress());
    }

    public Observable<Object> getOrderApplyStatus(String orderSn) {
        // Emits an untyped Object; the caller casts or inspects it.
        return unwrapResult(ApiConfig.getIns().getService().getOrderApplyStatus(orderSn));
    }

    public Observable<OrderApplySaleStatusEntity> getAfterSaleDetails(int id) {
        // id selects one after-sale record, and its status comes back as
        // OrderApplySaleStatusEntity.
        return unwrapResult(ApiConfig.getIns().getService().getAfterSaleDetails(id));
    }

    public Observable<OrderAfterSaleEntity> getAfterSaleList(int pageNum) {
        // The page size is fixed at 10, after pageNum.
        return unwrapResult(ApiConfig.getIns().getService().getAfterSaleList(pageNum, 10));
    }

    public Observable<MsgConfigEntity> msgConfig() {
        // Emits the entity that updateMsgConfig later reads through its five getters.
        return unwrapResult(ApiConfig.getIns().getService().msgConfig());
    }

}
