/*
 * Builds a Compose markdown annotator that writes selected markdown syntax-tree nodes into an
 * AnnotatedString.Builder. internalMarkdownAnnotator remembers a lambda that passes each child
 * node to appendMarkdownChild. That function appends a newline for EOL tokens, adds phone and
 * email link annotations for paragraphs, and adds an inline-content placeholder for images. It
 * returns false for any other node type. The appendPhoneAndEmail overloads all lead to the
 * LinkInteractionListener version, which runs Android Linkify on a SpannableString and turns each
 * resulting URLSpan range into a LinkAnnotation.Url.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.core.text.getSpans
import androidx.core.text.util.LinkifyCompat
import com.mikepenz.markdown.annotator.AnnotatorSettings
import com.mikepenz.markdown.model.MarkdownAnnotator
import com.mikepenz.markdown.model.markdownAnnotator
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.utils.getUnescapedTextInNode
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode

/**
 * Takes the link style and interaction listener from the annotator settings.
 */
fun AnnotatedString.Builder.appendPhoneAndEmail(content: String, node: ASTNode, annotatorSettings: AnnotatorSettings) {
    return appendPhoneAndEmail(
        content,
        node,
        annotatorSettings.linkTextSpanStyle,
        annotatorSettings.linkInteractionListener
    )
}

fun AnnotatedString.Builder.appendPhoneAndEmail(
    content: String,
    node: ASTNode,
    style: TextLinkStyles,
    uriHandler: UriHandler
) {
    // Wraps the handler in a listener so that tapping a link opens its URL.
    appendPhoneAndEmail(
        content,
        node,
        style,
        LinkInteractionListener { annotation -> openLinkAnnotation(uriHandler, annotation) }
    )
}

// Appends the node's text with phone numbers and e-mail addresses turned into links.
fun AnnotatedString.Builder.appendPhoneAndEmail(
    content: String,
    node: ASTNode,
    style: TextLinkStyles,
    linkInteractionListener: LinkInteractionListener?
) {
    // Collapses any run of two or more whitespace characters, newlines included, into one space,
    // so "a  \n b" becomes "a b"; the link offsets below refer to this collapsed string.
    val text = node.getUnescapedTextInNode(content).replace(Regex("\\s{2,}"), " ")
    val spannableText = SpannableString.valueOf(text)
    // Linkify attaches a URLSpan to each phone number or email address it detects, with tel: or
    // mailto: URLs.
    LinkifyCompat.addLinks(spannableText, Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
    val spans = spannableText.getSpans<URLSpan>(0, spannableText.length)
    spans.forEach { span: URLSpan ->
        val start = spannableText.getSpanStart(span).coerceIn(0, spannableText.length)
        // Keeps the end at or after the start, so the range passed to addLink is never inverted.
        val end = spannableText.getSpanEnd(span).coerceIn(start, spannableText.length)
        addLink(LinkAnnotation.Url(span.url, style, linkInteractionListener), start, end)
    }
}

/**
 * Only Url annotations are opened; any other LinkAnnotation kind is ignored.
 */
private fun openLinkAnnotation(handler: UriHandler, linkAnnotation: LinkAnnotation) {
    (linkAnnotation as? LinkAnnotation.Url)?.url?.let { handler.openUri(it) }
}

// Depth-first search for the first descendant of the given type.
private fun findFirstNodeOfType(node: ASTNode, type: IElementType): ASTNode? {
    for (child in node.children) {
        // Each child's own subtree is searched before its next sibling, so the first match in
        // pre-order wins.
        if (child.type == type) return child
        findFirstNodeOfType(child, type)?.let { return it }
    }
    return null
}

/**
 * Returns true when the node type was handled here and false otherwise.
 */
private fun appendMarkdownChild(
    typography: MarkdownTypography,
    handler: UriHandler,
    builder: AnnotatedString.Builder,
    content: String,
    child: ASTNode
): Boolean {
    when (child.type) {
        MarkdownTokenTypes.EOL -> builder.append('\n')
        MarkdownElementTypes.PARAGRAPH -> builder.appendPhoneAndEmail(content, child, typography.textLink, handler)
        MarkdownElementTypes.IMAGE -> {
            // Uses the numeric value of SMIDimens.Size.dp256 as an sp line height, which gives the
            // image placeholder a tall paragraph.
            val paragraphStyle = ParagraphStyle(lineHeight = TextUnit(SMIDimens.Size.dp256.value, TextUnitType.Sp))
            // The index returned here is passed to pop so that exactly this paragraph style is
            // closed.
            val styleIndex = builder.pushStyle(paragraphStyle)
            try {
                // If the image has no link destination, nothing is appended, but the style is
                // still pushed and popped, and true is returned.
                findFirstNodeOfType(child, MarkdownElementTypes.LINK_DESTINATION)?.let { destinationNode ->
                    val annotation = destinationNode.getUnescapedTextInNode(content)
                    // Inserts an inline placeholder with the id "MARKDOWN_IMAGE_URL" and the
                    // destination URL as its alternate text; the renderer needs inline content
                    // registered under that id.
                    builder.appendInlineContent("MARKDOWN_IMAGE_URL", annotation)
                }
            } finally {
                // Popping in finally closes the style even if the lookup throws, so later text
                // does not inherit the paragraph style.
                builder.pop(styleIndex)
            }
            return true
        }
        else -> return false
    }
    // Reached only for EOL and PARAGRAPH nodes.
    return true
}

@Composable
fun internalMarkdownAnnotator(
    typography: MarkdownTypography,
    handler: UriHandler = LocalUriHandler.current
): MarkdownAnnotator {
    // Keyed on typography and handler, so the lambda is created again only when one of them
    // changes.
    val annotate = remember(typography, handler) {
        { builder: AnnotatedString.Builder, content: String, child: ASTNode ->
            appendMarkdownChild(typography, handler, builder, content, child)
        }
    }
    return markdownAnnotator(annotate)
}
