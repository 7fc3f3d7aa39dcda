package cc.mirifen.active.entity.invite;

import java.io.Serializable;

/**
 * Stand-in for the active service's form (outside code): the properties the CMS uses.
 */
public class ActiveInviteQueryDo implements Serializable {
    private static final long serialVersionUID = 1L;
}
