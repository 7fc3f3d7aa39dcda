/*
 * Lombok bean holding a three-level category path as id-and-name pairs, one pair per level.
 */
package weixin.popular.bean.shop.cat;

import lombok.Data;

/**
 * 小程序交易组件 商品类目：一、二、三级类目的 id 与名称
 */
@Data
public class ProductCatInfo {

	private Integer first_cat_id;

	private String first_cat_name;

	private Integer second_cat_id;

	private String second_cat_name;

	private Integer third_cat_id;

	private String third_cat_name;
}
