/*
 * Bundles one external contact, one contact tag and a date string, exposed through plain getters
 * and setters, with a toString for logging.
 */
package cc.mirifen.cms.dto;

public class UserTagDTO {

	private static final long serialVersionUID = 1607024355L;

	private DistributorQiyeweixinExternalContactDTO distributorQiyeweixinExternalContactDTO;

	/**
	 * Stored as free text; nothing here checks its format.
	 */
	private String date;

	private ContactTagDTO contactTagDTO;

	public DistributorQiyeweixinExternalContactDTO getDistributorQiyeweixinExternalContactDTO() {
		return distributorQiyeweixinExternalContactDTO;
	}

	public void setDistributorQiyeweixinExternalContactDTO(DistributorQiyeweixinExternalContactDTO distributorQiyeweixinExternalContactDTO) {
		this.distributorQiyeweixinExternalContactDTO = distributorQiyeweixinExternalContactDTO;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public ContactTagDTO getContactTagDTO() {
		return contactTagDTO;
	}

	public void setContactTagDTO(ContactTagDTO contactTagDTO) {
		this.contactTagDTO = contactTagDTO;
	}

	@Override
	public String toString() {
		// Only date is wrapped in quotes; the two nested objects print through their own toString,
		// and a null field prints as null.
		return "UserTagDTO{" +
				"distributorQiyeweixinExternalContactDTO=" + distributorQiyeweixinExternalContactDTO +
				", date='" + date + '\'' +
				", contactTagDTO=" + contactTagDTO +
				'}';
	}
}
