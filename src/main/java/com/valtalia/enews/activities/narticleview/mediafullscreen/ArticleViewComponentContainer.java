/*
 * Joins PaperBoyIssueRepository and InterceptGate into a single type and declares no members of
 * its own.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen;

import article.PaperBoyIssueRepository;

import intercept.InterceptGate;

public interface ArticleViewComponentContainer extends PaperBoyIssueRepository, InterceptGate {
}
