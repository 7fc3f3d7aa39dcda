package cc.mirifen.scrm.entity.event;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class EventEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer eventId;
    private Integer appId;
    private String eventName;
    private String eventTableName;
    private String eventDataBase;
    private Integer eventType;
    private Integer groupId;
    private Integer status;
}
