package cc.mirifen.demo.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the demo service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MicroDemoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
}
