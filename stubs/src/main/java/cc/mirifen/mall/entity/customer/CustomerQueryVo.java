package cc.mirifen.mall.entity.customer;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's customer query (outside code): the properties the CMS uses.
 */
@Data
public class CustomerQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String customerId;
    private String nickName;
    private String mobile;
    private String openId;
    private String qyuserId;
    private Integer currentPage;
    private Integer pageSize;
}
