package cc.mirifen.common.login;

/**
 * Stand-in for the common library's customer login service (outside code); the CMS calls none of its members.
 */
public interface CustomerLoginService {

}
