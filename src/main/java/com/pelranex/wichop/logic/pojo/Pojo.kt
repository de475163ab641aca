/*
 * JSON shapes; the ArrayList subclasses fix the element type, so a bare Class, as ApiRequest
 * takes, is enough.
 */
package com.pelranex.wichop.logic.pojo

class ModsList : ArrayList<ModData>()

class ModData(val title: Text, val tags: List<String>, val media_url: String, val content: Text)

class Text(val text: String)

class AppsAdList : ArrayList<AppAd>()

class AppAd(val name: String, val link: String)
