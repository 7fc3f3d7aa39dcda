package cc.mirifen.mall.entity.trade;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's order list row (outside code): the order and its display names.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderListDo extends MallOrderMainEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String headImageUrl;
    private String statusName;
    private String statusClassName;
    private String channelName;
    private String orderSourceName;
}
