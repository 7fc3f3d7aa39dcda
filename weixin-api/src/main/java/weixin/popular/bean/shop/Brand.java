/*
 * Request bean for a brand application that nests AuditReq inside Brand and BrandInfo inside
 * AuditReq, giving a two-level object. Lombok @Data generates the getters, setters, equals,
 * hashCode and toString for each of the three classes.
 */
package weixin.popular.bean.shop;

import java.util.List;

import lombok.Data;

/**
 * 小程序交易组件 品牌申请：audit_req 中的营业执照 license 与品牌信息 brand_info
 */
@Data
public class Brand {

	private AuditReq audit_req;

	@Data
	public static class AuditReq {

		private String license;

		private BrandInfo brand_info;

		@Data
		public static class BrandInfo {

			/**
			 * The Integer codes are stored as given, and this class enforces no range on them.
			 */
			private Integer brand_audit_type;

			private String trademark_type;

			private Integer brand_management_type;

			private Integer commodity_origin_type;

			private String brand_wording;

			private List<String> sale_authorization;

			private List<String> trademark_registration_certificate;

			private List<String> trademark_change_certificate;

			private String trademark_registrant;

			private String trademark_registrant_nu;

			private String trademark_authorization_period;

			private String trademark_registration_application;

			private String trademark_applicant;

			private String trademark_application_time;

			private List<String> imported_goods_form;
		}
	}
}
