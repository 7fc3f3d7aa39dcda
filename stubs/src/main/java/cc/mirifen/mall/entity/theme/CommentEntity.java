package cc.mirifen.mall.entity.theme;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String oneId;
    private String bindCode;
    private String content;
    private String provice;
    private String city;
    private String area;
    private String address;
    private String phone;
    private String name;
    private String source;
}
