package cc.mirifen.scrm.entity.echelon;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class EchelonDetailedEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer echelonId;
    private String qyWeixinUserid;
    private String masterQyWeixinUserid;
    private Double gmv;
    private Double award;
}
