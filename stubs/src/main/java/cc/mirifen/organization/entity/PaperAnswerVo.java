package cc.mirifen.organization.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the organization service's answer with its file (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PaperAnswerVo extends PaperAnswerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String filePath;
}
