package cc.mirifen.organization.service;

/**
 * Stand-in for the organization service's type number service (outside code); the refund screens call none of its members.
 */
public interface OrgTypeNumService {

}
