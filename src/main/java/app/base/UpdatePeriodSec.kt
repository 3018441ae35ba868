package app.base

/**
 * The base class of the downloaded-editions screen's shared default (DownloadedPdfDefault.INSTANCE);
 * the tree calls no member of it.
 */
abstract class UpdatePeriodSec
