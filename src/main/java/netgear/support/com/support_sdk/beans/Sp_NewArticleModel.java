package netgear.support.com.support_sdk.beans;

/** The answer of the knowledge-base article call; no screen reads its fields. */
public class Sp_NewArticleModel {
}
