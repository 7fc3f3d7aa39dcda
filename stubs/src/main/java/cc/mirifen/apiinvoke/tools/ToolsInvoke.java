package cc.mirifen.apiinvoke.tools;

import java.util.Date;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ToolsInvoke {
    void goNotice(Date noticeTime);
}
