package cc.mirifen.organization.idomain;

/**
 * Stand-in for the organization service's interface (outside code): the CMS injects it but calls no member.
 */
public interface IOrgPaperAnswerDomain {
}
