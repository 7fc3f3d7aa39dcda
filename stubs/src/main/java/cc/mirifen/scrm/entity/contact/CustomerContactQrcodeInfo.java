package cc.mirifen.scrm.entity.contact;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the scrm service's contact-me QR code (outside code): the properties the CMS uses.
 */
@Data
public class CustomerContactQrcodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer qrId;
    private String qrName;
    private Integer groupId;
    private String state;
    private String configId;
    private Integer type;
    private Integer scene;
    private Integer style;
    private Boolean exclusive;
    private Boolean skipVerify;
    private Boolean temp;
    private String remark;
    private String creator;
    private List<QrcodeUser> userList;
    private List<QrcodeTag> tagVoList;
    private List<QrcodeAttachment> qrcodeAttachmentVoList;

    @Data
    public static class QrcodeUser implements Serializable {
        private static final long serialVersionUID = 1L;

        private String qyWeixinUserId;
    }

    @Data
    public static class QrcodeTag implements Serializable {
        private static final long serialVersionUID = 1L;

        private String wxContactTagId;
    }

    @Data
    public static class QrcodeAttachment implements Serializable {
        private static final long serialVersionUID = 1L;

        private Integer materailId;
    }
}
