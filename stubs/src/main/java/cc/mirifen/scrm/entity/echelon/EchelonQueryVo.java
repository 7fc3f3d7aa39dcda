package cc.mirifen.scrm.entity.echelon;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class EchelonQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer echelonId;
    private Integer periodId;
    private String qyWeixinUserid;
    private Integer currentPage;
    private Integer pageSize;
}
