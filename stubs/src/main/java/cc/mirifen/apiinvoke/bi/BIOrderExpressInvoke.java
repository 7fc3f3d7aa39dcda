package cc.mirifen.apiinvoke.bi;



/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface BIOrderExpressInvoke {

}
