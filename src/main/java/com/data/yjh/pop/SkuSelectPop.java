/*
 * Bottom sheet that picks one of a product's SKUs and a quantity. setData must run before the
 * sheet is shown, because every click handler and showSku read product and listener. The quantity
 * lives only in the input text, and plus, minus and confirm all read it back through getQuantity.
 * showSku refreshes the picture, price, stock and selection text whenever the chosen SKU changes.
 */
package com.data.yjh.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.data.yjh.binding.SkuSelectBinding;
import com.data.yjh.entity.Product;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.tools.ImageLoader;
import com.zaltatia.libs.ui.ToastUtils;

/**
 * Bottom sheet that picks one SKU of a product and a quantity. Choosing values reports the SKU
 * through onSelect; confirming hands the SKU, the quantity and its "key:value,key:value" text to
 * onAdded and closes the sheet.
 */
public class SkuSelectPop extends Dialog {

    public interface SkuSelectListener {
        void onSelect(Sku sku, int quantity);

        void onAdded(Sku sku, int quantity, String skuText);
    }

    private final SkuSelectBinding binding;
    private Product product;
    private SkuSelectListener listener;

    public SkuSelectPop(Context context) {
        super(context);
        binding = SkuSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.decreaseView.setOnClickListener(v -> {
            if (getQuantity() > 1) setQuantity(getQuantity() - 1);
        });
        // Plus stops at getStock(), which is the chosen SKU's stock, or the product's while none
        // is chosen. At stock 3 and quantity 3, it does nothing.
        binding.increaseView.setOnClickListener(v -> {
            if (getQuantity() < getStock()) setQuantity(getQuantity() + 1);
        });
        // showSku runs for every change, where a null SKU means the selection is incomplete.
        // onSelect fires only for a complete selection.
        binding.skuScrollView.setListener(sku -> {
            showSku(sku);
            if (sku != null) listener.onSelect(sku, getQuantity());
        });
        // Confirm checks in order. A missing SKU names the first unselected attribute. Then the
        // quantity must lie in 1..stock, because typed values bypass the buttons: stock 5 with 7
        // typed, or an empty input read as 0, shows the stock toast.
        binding.confirmButton.setOnClickListener(v -> {
            Sku sku = binding.skuScrollView.getSelectedSku();
            if (sku == null) {
                ToastUtils.show("请选择：" + binding.skuScrollView.getFirstUnselectedAttributeName());
            } else if (getQuantity() < 1 || getQuantity() > sku.getStockQuantity()) {
                ToastUtils.show("库存不足");
            } else {
                dismiss();
                listener.onAdded(sku, getQuantity(), skuText(sku));
            }
        });
    }

    public void setData(Product product, SkuSelectListener listener) {
        this.product = product;
        this.listener = listener;
        binding.titleText.setText(product.getName());
        binding.skuScrollView.setSkuList(product.getSkus());
        // A product quantity of 0 or less starts the input at 1.
        setQuantity(Math.max(1, product.getQuantity()));
        showSku(binding.skuScrollView.getSelectedSku());
    }

    private void showSku(Sku sku) {
        // Each value falls back to the product's when no SKU is chosen, and the picture also falls
        // back when the SKU's own picture is empty.
        ImageLoader.loadRectImg(sku == null || TextUtils.isEmpty(sku.getMainImage()) ? product.getMainImage() : sku.getMainImage(), binding.pictureImage);
        binding.priceText.setText("¥" + (sku == null ? product.getSellingPrice() : sku.getSellingPrice()));
        binding.stockText.setText("库存" + (sku == null ? product.getStockQuantity() : sku.getStockQuantity()) + product.getMeasurementUnit());
        binding.selectedText.setText(sku == null ? "请选择：" + binding.skuScrollView.getFirstUnselectedAttributeName() : "已选：" + skuText(sku));
    }

    /**
     * Attributes color=red and size=L give color:red,size:L.
     */
    private static String skuText(Sku sku) {
        StringBuilder text = new StringBuilder();
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (text.length() > 0) text.append(",");
            text.append(attribute.getKey()).append(":").append(attribute.getValue());
        }
        return text.toString();
    }

    private int getStock() {
        Sku sku = binding.skuScrollView.getSelectedSku();
        return sku == null ? product.getStockQuantity() : sku.getStockQuantity();
    }

    private int getQuantity() {
        String text = binding.quantityInput.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void setQuantity(int quantity) {
        binding.quantityInput.setText(String.valueOf(quantity));
    }
}
