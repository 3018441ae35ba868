// The article page's script, appended by the article screen (AbstractArticleDetailsView), which
// writes the ad containers' pushes in place of the Replace comment. The page calls the app's
// interface "Android" (ExtendedJavascriptInterface): a tapped image opens the gallery, a tapped
// link goes to the app's links.
function getContainerPositions(id, adUnitId, placementAttribute, sizesAttribute) {
    var element = document.getElementById(id);
    var rect = element.getBoundingClientRect();
    return { id: id, top: rect.top + window.scrollY, height: rect.height, adUnitId: adUnitId,
             placementId: element.getAttribute(placementAttribute), sizes: element.getAttribute(sizesAttribute) };
}

function getPositions() {
    var resultArr = [], elementIds = [], adUnitIds = [], adPlacementIds = [], adSizes = [];
    //Replace
    return JSON.stringify(resultArr);
}

function pauseAllPlayer() {
    document.querySelectorAll("video, audio").forEach(function (player) { player.pause(); });
}

document.addEventListener("click", function (event) {
    var image = event.target.closest("img");
    var link = event.target.closest("a[href]");
    if (image) Android.launchImageGallery(image.src);
    else if (link) Android.launchUrl(link.href);
    else return;
    event.preventDefault();
});
