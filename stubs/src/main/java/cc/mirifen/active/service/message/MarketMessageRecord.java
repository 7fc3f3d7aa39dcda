package cc.mirifen.active.service.message;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in record of a marketing message sent through {@link MarketMessage}; the id property comes first.
 */
@Data
public class MarketMessageRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String actionId;
    private String target;
    private String type;
    private Date sendTime;
}
