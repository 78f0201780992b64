package com.pririmex.models.pojo;

/**
 * One size variant of a player or manager photo. Same data as a news picture (the feed gives no
 * height for it), so ImagesUtil.bestImageIndex handles both kinds of list.
 */
public class PlayerPicture extends NewsPicture {
}
