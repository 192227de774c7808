package com.daldavel.hub.activity;

/** One game of the Games tab: a = image URL (icon in the list, banner in the gallery), b = name, c = publisher, d = paid ("1"/"0"). */
final class MoreGamesListViewItemData {
    String a, b, c, d;
    String gameIndex;

    MoreGamesListViewItemData(String gameIndex, String image, String name, String publisher, String paid) {
        this.gameIndex = gameIndex;
        this.a = image;
        this.b = name;
        this.c = publisher;
        this.d = paid;
    }
}
