package cc.mirifen.scrm.entity.bonus;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class ExperienceVoteEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer experienceId;
    private String voteUserId;
    private Integer score;
}
