/*
 * Serializable product summary holding an id, a name, an exact price and a picture address, with
 * no checks on any of them.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城商品信息（商品详情、活动商品）。
 */
public class MallProductResInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId; //商品ID

    private String productName; //商品名称

    /**
     * BigDecimal keeps the price exact; equals compares scale too, so use compareTo when checking
     * whether two prices match.
     */
    private BigDecimal price; //价格

    private String picUrl; //商品图片地址

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
