package com.data.yjh.http;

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
import com.data.yjh.entity.OilMsgEntity;
import com.data.yjh.entity.OilOrderEntity;
import com.data.yjh.entity.OilOrderMsgEntity;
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
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.SimpleStringEntity;

import io.reactivex.z;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The absolute path "/" sends this to the root of the base URL's host. It returns a Call
     * instead of the type the other methods use, so nothing is sent until the caller executes or
     * enqueues it. Whoever reads the raw ResponseBody must close it.
     */
    @POST("/")
    Call<ResponseBody> uploadImage(@Body RequestBody file);

    //上传视频
    @POST("uploadvideo_3_0.do")
    z<BaseEntity<SimpleStringEntity>> uploadVideo(@Body RequestBody file);

    //第三方登录
    @POST("portal/appLogin/loginByWx")
    z<BaseEntity<LoginInfoEntity>> wechatLogin(@Body RequestBody body);

    //上传图片类
    @Multipart
    @POST
    z<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    //一键登录
    @GET("portal/appLogin/oneClickLogin")
    z<BaseEntity<LoginInfoEntity>> oneClickLogin(@Query("loginToken") String loginToken);

    //绑定用户信息
    @GET("portal/appLogin/bindLogin")
    z<BaseEntity<LoginInfoEntity>> bindSuperId(@Query("superiorId") String superiorId, @Header("Authorization") String token);

    //微信登录绑定手机号
    @GET("portal/appLogin/wxbindPhone")
    z<BaseEntity<LoginInfoEntity>> bindWxPhone(@Header("Authorization") String token,
                                               @Query("phone") String phone,
                                               @Query("code") String code);

    //查询用户
    @GET("portal/small/getByPhone")
    z<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserByPhone(@Query("phone") String phone);


    //支付
    @POST("portal/appPay/pay")
    z<BaseEntity<OrderMsgEntity>> toPay(@Body RequestBody body);

    //首页接口
    @GET("portal/home/recommendProductList")
    z<BaseEntity<HomeGoodsEntity>> getHomeGoodsList(@Query("areaId") String areaId,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    //首页内容
    @GET("portal/home/content")
    z<BaseEntity<HomeBannerEntity>> homeAreaBannerList(@Query("systemType") int systemType);

    //首页专区商品
    @GET("portal/product/homeAreaProductList")
    z<BaseEntity<HomeAreaDataEntity>> homeAreaProductList();

    /**
     * The product id is sent as a string query value. A null id drops the parameter entirely
     * instead of sending an empty one.
     */
    @GET("portal/small/product/detail")
    z<BaseEntity<GoodsDetailsEntity>> getGoodsDetails(@Query("productId") String productId);

    //验证码登录
    @GET("portal/appLogin/loginByPhone")
    z<BaseEntity<LoginInfoEntity>> codeLogin(@Query("phone") String phone, @Query("code") String code);

    //获取验证码
    @GET("portal/sso/getAuthCode")
    z<BaseEntity<Object>> getCode(@Query("telephone") String phone);

    //获取大分类
    @GET("portal/productCategory/getProCategory")
    z<BaseEntity<List<CategoryEntity>>> getCategory(@Query("parentId") String parentId);

    //商品搜索
    @GET("search/esProduct/search")
    z<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> search(@Query("keyword") String keyword,
                                                                     @Query("userId") String userId,
                                                                     @Query("sort") String sort,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("productCategoryId") String productCategoryId);

    //用户信息
    @GET("portal/app/getByToken")
    z<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfo();

    //个人信息
    @POST("portal/sso/personal")
    z<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfoMsg();

    //添加地址
    @POST("portal/member/address/add")
    z<BaseEntity<Object>> addAddress(@Body RequestBody requestBody);

    //编辑地址
    @POST("portal/member/address/update/{id}")
    z<BaseEntity<Object>> updateAddress(@Path("id") int addressId,
                                        @Body RequestBody requestBody);

    //删除地址
    @POST("portal/member/address/delete/{id}")
    z<BaseEntity<Object>> deleteAddress(@Path("id") int addressId);

    //获取地址列表
    @GET("portal/member/address/list")
    z<BaseEntity<List<AddressEntity>>> getAddressList();

    //获取指定地址
    @GET("portal/member/address/defaultAddress")
    z<BaseEntity<AddressEntity>> getDefaultAddress();


    /**
     * The Authorization value is passed in on each call here, as in bindSuperId and bindWxPhone.
     * Retrofit leaves the header out when the token is null.
     */
    @GET("portal/small/bindArea")
    z<BaseEntity<Object>> bindArea(@Query("area") String area, @Header("Authorization") String token);

    //添加购物车商品
    @POST("portal/cart/save")
    z<BaseEntity<Object>> addGoodsToShopCar(@Body RequestBody requestBody);

    //商城产品数据接口
    @POST("portal/product/list")
    z<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getProductGoodsList(@Body RequestBody requestBody);

    //获取购物车数据
    @GET("portal/cart/list")
    z<BaseEntity<ShopCarDataEntity>> getShopCarData(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("type") String type);

    //更新购物车产品属性
    @POST("portal/cart/update/attr")
    z<BaseEntity<ShopCarDataEntity.ListEntity.OmsCartItemListEntity>> updateCartGoods(@Body RequestBody requestBody);

    //更新购物车商品数量
    @GET("portal/cart/update/quantity")
    z<BaseEntity<Object>> updateCartQuantity(@Query("productSkuId") int productSkuId,
                                             @Query("quantity") int quantity);

    //批量删除购物车
    @POST("portal/cart/delete")
    z<BaseEntity<Object>> deleteShopCar(@Body RequestBody requestBody);

    //清空购物车
    @POST("portal/cart/clear")
    z<BaseEntity<Object>> clearShopCar();

    //生成订单前确认信息
    @POST("portal/appPay/confirmOder")
    z<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Body RequestBody requestBody);

    //生成订单前确认信息  旧的
    @POST("portal/order/generateConfirmOrder")
    z<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Query("type") String type, @Body RequestBody requestBody);

    //生成订单
    @POST("portal/appPay/createOrder")
    z<BaseEntity<OrderMsgEntity>> createOrder(@Body RequestBody requestBody);

    /**
     * Posts the cart checkout to appShopCar and reads back the same OrderMsgEntity shape as
     * createOrder and toPay. Nothing here checks the body; it is whatever the caller serialises
     * into the RequestBody.
     */
    @POST("portal/appPay/appShopCar")
    z<BaseEntity<OrderMsgEntity>> confimOrder(@Body RequestBody requestBody);

    //取消订单
    @GET("portal/order/cancelOrder")
    z<BaseEntity<Object>> cancelOrder(@Query("orderId") int orderId);

    //确定订单提货
    @GET("portal/order/receiveOrder")
    z<BaseEntity<Object>> receiveOrder(@Query("orderId") int orderId);

    //修改订单地址
    @GET("portal/order/updateOrderAddress")
    z<BaseEntity<Object>> updateOrderAddress(@Query("orderId") int orderId,
                                             @Query("addressId") int addressId);

    //订单列表
    @GET("portal/order/orderPageByStatus")
    z<BaseEntity<OrderEntity>> getOrderList(@Query("pageNum") int pageNum,
                                            @Query("pageSize") int pageSize,
                                            @Query("orderType") int orderType,
                                            @Query("status") int status);

    //订单详情
    @GET("portal/order/orderDetail")
    z<BaseEntity<OrderEntity.ListEntity>> getOrderDetails(@Query("orderId") int orderId);

    //删除订单
    @GET("portal/order/deleteOrder")
    z<BaseEntity<Object>> deleteOrder(@Query("orderId") int orderId);

    //获取物流
    @GET("portal/order/getLogistics")
    z<BaseEntity<String>> getLogistics(@Query("src") String orderId);

    //我的钱包
    @GET("portal/assetDetail/myWallet")
    z<BaseEntity<MyWalletEntity>> myWallet(@Query("add") int add,
                                           @Query("assetType") String assetType,
                                           @Query("pageNum") int pageNum,
                                           @Query("pageSize") int pageSize);

    //消息推送配置
    @GET("portal/sso/getMsgConfig")
    z<BaseEntity<MsgConfigEntity>> msgConfig();


    //会员资产
    @GET("portal/memberAsset/memberAsset")
    z<BaseEntity<LoginInfoEntity.UserInfoBean>> memberAsset();


    //预估资产
    @GET("portal/memberAsset/predictAssetDetail")
    z<BaseEntity<TotalEarningsEntity>> predictAssetDetail(@Query("assetType") String assetType);

    //预估资产分享记录
    @GET("portal/memberAsset/predictShareRecords")
    z<BaseEntity<BalancePaymentsEntity>> predictShareRecords(@Query("assetType") String assetType,
                                                       @Query("shareStatus") String shareStatus,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);


    //余额收支记录
    @GET("portal/assetDetail/statistics")
    z<BaseEntity<BalancePaymentsEntity>> getBalancePayments(@Query("add") int add,
                                                             @Query("assetType") String assetType,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    //修改消息推送配置
    @POST("portal/sso/updateMsgConfig")
    z<BaseEntity<Object>> updateMsgConfig(@Body RequestBody requestBody);

    //身份证信息
    @POST("portal/certification/list")
    z<BaseEntity<List<RealNameMsgEntity>>> umsCertificationList();

    //添加实名认证信息
    @POST("portal/certification/addUmsCertification")
    z<BaseEntity<RealNameMsgEntity>> addUmsCertification(@Body RequestBody requestBody);

    //删除实名认证信息
    @POST("portal/certification/delete")
    z<BaseEntity<Object>> deleteUmsCertificationList(@Query("id") int id);

    //改变实名认证状态
    @POST("portal/certification/updateCertificationStatus")
    z<BaseEntity<Object>> updateCertificationStatus(@Query("id") int id);

    //注销账户
    @GET("portal/sso/cancelMember")
    z<BaseEntity<Object>> cancelMember(@Query("id") int id);

    //查询团队列表
    @GET("portal/memberInfo/inviteList")
    z<BaseEntity<BaseListEntity<AccountListEntity>>> inviteList(@Query("memberLevel") int memberLevel,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    //用户信息修改
    @POST("portal/memberInfo/update")
    z<BaseEntity<Object>> updateUserInfo(@Body RequestBody requestBody);

    //删除账户
    @GET("portal/memberInfo/deleteAccount")
    z<BaseEntity<Object>> deleteAccount(@Query("id") String id);

    //获取阿里云oss签名
    @GET("portal/aliyun/oss/policy")
    z<BaseEntity<OssSignEntity>> getOssSign();

    //热门搜索
    @GET("portal/small/home/topSearch")
    z<BaseEntity<BaseListEntity<HomePlatformCostEntity>>> topSearch(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    //收藏列表
    @GET("portal/member/collection/listByPage")
    z<BaseEntity<BaseListEntity<GoodsCollectEntity>>> goodsCollectList(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);


    //收藏商品
    @POST("portal/member/collection/addProduct")
    z<BaseEntity<Object>> collectGoods(@Body RequestBody requestBody);

    //取消收藏
    @POST("portal/member/collection/delProduct")
    z<BaseEntity<Object>> unCollectGoods(@Body RequestBody requestBody);

    //添加收藏
    @POST("portal/member/collection/addProduct")
    z<BaseEntity<Object>> addCollect(@Body RequestBody requestBody);

    //同步国通订单id
    @GET("portal/order/addGuotongOrderId")
    z<BaseEntity<Object>> addGuotongOrderId(@Query("guoTongOrderId") String guoTongOrderId,
                                            @Query("orderNo") String orderNo);

    //通知游戏支付
    @POST("portal/order/exchange")
    z<BaseEntity<Object>> gameOrderPay(@Query("payNo") String payNo);


    //创建游戏钻石订单
    @POST("portal/wxPay/pay")
    z<BaseEntity<OrderMsgEntity>> createGameOrder(@Body RequestBody requestBody);


    //app所有银行
    @GET("portal/app/getBankList")
    z<BaseEntity<List<UpdateApkEntity>>> getBankList();

    //新增提现账户
    @POST("portal/sso/addWithdrawalAccount")
    z<BaseEntity<Object>> bindAliPayAccountOrBank(@Body RequestBody requestBody);


    //提现账户数据
    @GET("portal/sso/withdrawalAccountList")
    z<BaseEntity<BaseListEntity<AccountListEntity>>> getAccountList(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);


    //修改默认账户
    @FormUrlEncoded
    @POST("portal/sso/updateWithdrawalStatus")
    z<BaseEntity<Object>> updateDefaultAccountList(@Field("id") int id);


    //创建提现
    @GET("portal/assetDetail/createWithdraw")
    z<BaseEntity<Object>> createWithdraw(@Query("amount") String amount,
                                         @Query("wId") String wId,
                                         @Query("type") String type);

    //获取提现钱包配置
    @GET("portal/config/general")
    z<BaseEntity<WalletConfigEntity>> getWalletConfig();


    //获取提现订单
    @GET("portal/assetDetail/withdrawOrderPage")
    z<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getCahsRechargeRecord(@Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);


    //检测版本更新
    @GET("portal/app/getAppVersion")
    z<BaseEntity<UpdateApkEntity>> checkApkUpdate(@Query("versionNumber") String versionNumber,
                                                  @Query("systemType") String systemType);

    /*
     * 售后
     * */

    //售后原因
    @GET("portal/returnApply/listReason")
    z<BaseEntity<List<ApplyAfterSaleReasonEntity>>> getAfterSaleReason();

    //申请退货
    @POST("portal/returnApply/create")
    z<BaseEntity<Object>> applyAfterSale(@Body RequestBody requestBody);

    //填写退货物流
    @POST("portal/returnApply/fillNumber")
    z<BaseEntity<Object>> afterSaleLogis(@Body RequestBody requestBody);

    //取消退货申请
    @GET("portal/returnApply/cancel")
    z<BaseEntity<Object>> cancelAfterSale(@Query("id") int id);

    //售后列表
    @GET("portal/returnApply/list")
    z<BaseEntity<OrderAfterSaleEntity>> getAfterSaleList(@Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);


    /**
     * Looks up one after-sale request by its int returnId, which is always sent.
     * getOrderApplyStatus looks up by the order number string instead.
     */
    @GET("portal/returnApply/detail")
    z<BaseEntity<OrderApplySaleStatusEntity>> getAfterSaleDetails(@Query("returnId") int returnId);

    //获取该订单的售后状态
    @GET("portal/returnApply/getByOrderNo")
    z<BaseEntity<Object>> getOrderApplyStatus(@Query("orderNo") String orderNo);

    //获取商品列表
    @GET("portal/home/exchangeProductList")
    z<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Query("productCategoryId") int productCategoryId,
                                                                                   @Query("areaId") int areaId,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("keyWord") String keyWord,
                                                                                   @Query("startPrice") String startPrice,
                                                                                   @Query("endPrice") String endPrice);

    //获取商品列表
    @POST("portal/product/list")
    z<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Body RequestBody requestBody);


    /**
     * Returns the exchange categories for one area. areaId is an int here and in the GET form of
     * getExchangeGoodsList, but a String in getHomeGoodsList, so a caller holding a string id must
     * parse it before calling this.
     */
    @GET("portal/home/getExProductCateList")
    z<BaseEntity<List<ExchangeCategoryEntity>>> getExProductCateList(@Query("areaId") int areaId);


    //获取国通钻石
    @POST("merchant/query_user_drib")
    z<OilMsgEntity> getUserOil(@Header("X-U") String xU,
                               @Header("X-T") String xT,
                               @Header("X-R") String xR,
                               @Header("X-S") String xS,
                               @Body RequestBody requestBody);

    //创建国通钻石订单
    @FormUrlEncoded
    @POST("api/ydpay/order/create")
    z<OilOrderMsgEntity> createOilOrder(@Header("X-U") String xU,
                                        @Header("X-T") String xT,
                                        @Header("X-R") String xR,
                                        @Header("X-S") String xS,
                                        @Field("business_num") String business_num,
                                        @Field("amount") String amount,
                                        @Field("point_id") String point_id,
                                        @Field("title_id") String title_id,
                                        @Field("desc") String desc,
                                        @Field("return_url") String return_url,
                                        @Field("notify_url") String notify_url,
                                        @Field("ext") String ext,
                                        @Field("expire_seconds") String expire_seconds);

    //体现余额兑换国通钻石
    @GET("portal/assetDetail/rechargeDrib")
    z<BaseEntity<Object>> rechargeDrib(@Query("amount") String amount);

    //获取国通充值历史
    @GET("portal/assetDetail/rechargeDribList")
    z<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getOilRechargeRecord(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize);

    //获取本周新上架的商品数量
    @GET("portal/product/getWeekNew")
    z<BaseEntity<Integer>> getWeekNew();

    //获取分享得的钻石的订单
    @POST("portal/order/getDribPayNo")
    z<BaseEntity<OrderMsgEntity>> getDribPayNo(@Body RequestBody requestBody);

    //创建分享得钻石订单
    @GET("portal/assetDetail/createGiveDribOrder")
    z<BaseEntity<String>> createGiveDribOrder(@Query("amount") String amount,
                                              @Query("receiveMemberId") String receiveMemberId,
                                              @Query("receivePhone") String receivePhone);


    //签到
    @GET("portal/memberInfo/sign")
    z<BaseEntity<SignInfoEntity>> sign();

    //获取签到配置
    @GET("portal/config/signs")
    z<BaseEntity<List<SignConfigEntity>>> signConfig(@Query("day") int day);


    /**
     * Returns paged message records of one type; refreshMsgStatus takes the same type string. The
     * items are the nested OmsMsgRecordBean type, not MsgCenterEntity itself.
     */
    @GET("portal/msg/getList")
    z<BaseEntity<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>>> getMsgList(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize,
                                                                               @Query("type") String type);

    /**
     * Takes only the message type. The payload is read as a plain Object, so none of its fields
     * are mapped.
     */
    @GET("portal/msg/refresh")
    z<BaseEntity<Object>> refreshMsgStatus(@Query("type") String type);

    @POST("portal/msg/getNewMsg")
    z<BaseEntity<List<MsgCenterEntity>>> getMsgCenter();


    /**
     * Returns an unpaged list of HomePlatformCostEntity, the same item type that topSearch returns
     * inside a paged BaseListEntity.
     */
    @GET("portal/small/home/msg")
    z<BaseEntity<List<HomePlatformCostEntity>>> homePlatformCostList();


    //VIP有关信息
    @GET("portal/config/member")
    z<BaseEntity<List<VipMsgEntity>>> memberConfig(@Query("memberLevel") String memberLevel);


    /**
     * The payload is a boxed Double. Unboxing it throws NullPointerException if the data comes
     * back null, so check it first.
     */
    @GET("portal/omsMemberOrder/payMoneyMember")
    z<BaseEntity<Double>> payMoneyMember(@Query("attainLevel") String attainLevel);

    /**
     * All four arguments are strings, and any passed as null is dropped from the query instead of
     * being sent empty. Returns the same OrderMsgEntity type as the goods order endpoints.
     */
    @GET("portal/omsMemberOrder/create")
    z<BaseEntity<OrderMsgEntity>> createVipOrder(@Query("attainLevel") String attainLevel,
                                                 @Query("giveType") String giveType,
                                                 @Query("payType") String payType,
                                                 @Query("payMode") String payMode);

    //购买会员申请退款
    @GET("portal/omsMemberOrder/createReturnApply")
    z<BaseEntity<String>> createVipReturnApply(@Query("orderNo") String orderNo);

    //获取会员订单列表
    @GET("portal/omsMemberOrder/getList")
    z<BaseEntity<BaseListEntity<OilOrderEntity>>> getOilOrderList(@Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);


    //查看会员订单详情
    @GET("portal/omsMemberOrder/getMemOrderDetail")
    z<BaseEntity<OilOrderEntity>> getMemOrderDetail(@Query("orderNo") String orderNo);
}
