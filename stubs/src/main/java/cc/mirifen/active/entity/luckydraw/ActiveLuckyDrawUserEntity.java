package cc.mirifen.active.entity.luckydraw;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ActiveLuckyDrawUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer luckyDrawId;
    private String customerId;
    private Integer prizeId;
    private Integer fixUser;
    private Integer takeStatus;
    private String takeUser;
}
