/*
 * Reads and writes ArticleByIdQuery's data: the article (null when there is none), its body
 * paragraphs and its related items.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.ArticleByIdQuery

object ArticleByIdQuery_ResponseAdapter {
  object Data : Adapter<ArticleByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("article")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleByIdQuery.Data {
      var _article: ArticleByIdQuery.Article? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _article = Article.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArticleByIdQuery.Data(article = _article)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleByIdQuery.Data) {
      writer.name("article")
      Article.obj().nullable().toJson(writer, customScalarAdapters, value.article)
    }
  }

  object Article : Adapter<ArticleByIdQuery.Article> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "teaser", "body", "related")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleByIdQuery.Article {
      var __typename: String? = null
      var _id: String? = null
      var _title: String? = null
      var _teaser: String? = null
      var _body: List<ArticleByIdQuery.Paragraph>? = null
      var _related: List<ArticleByIdQuery.Related>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _teaser = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _body = Paragraph.obj().list().fromJson(reader, customScalarAdapters)
          5 -> _related = Related.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArticleByIdQuery.Article(__typename = __typename!!, id = _id!!, title = _title!!, teaser = _teaser,
          body = _body!!, related = _related!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleByIdQuery.Article) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("teaser")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaser)
      writer.name("body")
      Paragraph.obj().list().toJson(writer, customScalarAdapters, value.body)
      writer.name("related")
      Related.obj().list().toJson(writer, customScalarAdapters, value.related)
    }
  }

  object Paragraph : Adapter<ArticleByIdQuery.Paragraph> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "text", "pictureUrl", "caption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleByIdQuery.Paragraph {
      var __typename: String? = null
      var _text: String? = null
      var _pictureUrl: String? = null
      var _caption: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArticleByIdQuery.Paragraph(__typename = __typename!!, text = _text, pictureUrl = _pictureUrl, caption = _caption)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleByIdQuery.Paragraph) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("pictureUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pictureUrl)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }
  }

  object Related : Adapter<ArticleByIdQuery.Related> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "subtitle", "sportName", "pictureUrl", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleByIdQuery.Related {
      var __typename: String? = null
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _sportName: String? = null
      var _pictureUrl: String? = null
      var _link: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sportName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArticleByIdQuery.Related(__typename = __typename!!, id = _id!!, title = _title!!, subtitle = _subtitle,
          sportName = _sportName, pictureUrl = _pictureUrl, link = _link)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleByIdQuery.Related) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("sportName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sportName)
      writer.name("pictureUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pictureUrl)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
  }
}
