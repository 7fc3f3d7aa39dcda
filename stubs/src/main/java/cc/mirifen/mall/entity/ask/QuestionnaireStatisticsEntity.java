package cc.mirifen.mall.entity.ask;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class QuestionnaireStatisticsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String questionnaireName;
    private Integer score;
    private Integer answerCount;
}
