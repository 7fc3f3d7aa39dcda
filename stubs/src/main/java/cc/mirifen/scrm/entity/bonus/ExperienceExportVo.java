package cc.mirifen.scrm.entity.bonus;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's export row (all properties of the case) (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExperienceExportVo extends ExperienceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
