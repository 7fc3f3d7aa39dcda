package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the organization service's vote (comment / like) entity (outside code): the properties the CMS uses.
 */
@Data
public class VoteEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String userId;
    private String paperId;
    private String commit;
    private Integer voteType;
    private Date createTime;
}
