/*
 * Plain holder, with no Gson annotations, for one case exchange: the customer's name, time and
 * comment, and the replier's name, time and comment. All six values are strings and are supplied
 * together through the single constructor, because no no-argument constructor exists.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_CaseDetailModel {
    /**
     * The fields have package access, so other classes in the beans package can read or change
     * them without the accessors.
     */
    String caseCustomerName;
    String caseReceivedAt;
    String caseCustomerComment;
    String caseReplierName;
    String caseReplierAt;
    String caseCommentFromReplier;


    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles. The order
     * is customer name, received time, customer comment, replier name, replier time, replier
     * comment.
     */
    public Sp_CaseDetailModel(String caseCustomerName, String caseReceivedAt, String caseCustomerComment, String caseReplierName, String caseReplierAt, String caseCommentFromReplier) {
        this.caseCustomerName = caseCustomerName;
        this.caseReceivedAt = caseReceivedAt;
        this.caseCustomerComment = caseCustomerComment;
        this.caseReplierName = caseReplierName;
        this.caseReplierAt = caseReplierAt;
        this.caseCommentFromReplier = caseCommentFromReplier;
    }

    /**
     * Getters and setters only pass values through. The times stay as the caller's strings and are
     * never parsed.
     */
    public String getCaseCommentFromReplier() {
        return caseCommentFromReplier;
    }

    public String getCaseCustomerComment() {
        return caseCustomerComment;
    }

    public String getCaseCustomerName() {
        return caseCustomerName;
    }

    public String getCaseReceivedAt() {
        return caseReceivedAt;
    }

    public String getCaseReplierAt() {
        return caseReplierAt;
    }

    public String getCaseReplierName() {
        return caseReplierName;
    }

    public void setCaseCommentFromReplier(String caseCommentFromReplier) {
        this.caseCommentFromReplier = caseCommentFromReplier;
    }

    public void setCaseCustomerComment(String caseCustomerComment) {
        this.caseCustomerComment = caseCustomerComment;
    }

    public void setCaseCustomerName(String caseCustomerName) {
        this.caseCustomerName = caseCustomerName;
    }

    public void setCaseReceivedAt(String caseReceivedAt) {
        this.caseReceivedAt = caseReceivedAt;
    }

    public void setCaseReplierAt(String caseReplierAt) {
        this.caseReplierAt = caseReplierAt;
    }

    public void setCaseReplierName(String caseReplierName) {
        this.caseReplierName = caseReplierName;
    }
}
