package cc.mirifen.stubs.backend;

import lombok.Data;

/**
 * Part of the back-end stand-in: a department of the mall's user service (written only by its other
 * programs), kept in the store from the seed file; parent "0" is the top.
 */
@Data
public class Department {

    private String id;
    private String name;
    private String parentId;
}
