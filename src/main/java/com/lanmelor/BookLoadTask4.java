/*
 * Loads one chapter of a book: it checks the task's inputs, has the load result's reporter fetch
 * the chapter, writes the returned content to a temp file, and parses that file into a text model.
 * On success it stores the model and the updated chapter directory in the BookModel held in
 * callback3. Each return path reports one code: 0 with the chapter index on success, 3 when
 * started is set after fetching or parsing, 2 when the reporter's result code is 2, 4 when the
 * temp write returns -2 or parsing throws, and 1 for every other failure.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import reader.engine.core.model.BookModelLoader;
import engine.text.page.model.state.ChapterLoadState;

public class BookLoadTask4 extends ChapterCacheTask {
  public Book book;
  public int chapterIndex;
  public String chapterId;
  public String chapterTitle;
  public String token;
  public BookModel callback3;

  public BookLoadTask4(
      Context context, String tag, Book book, int chapterIndex,
      String chapterId, String chapterTitle, String token, BookModel model, BookCallback callback) {
    super(context, tag, callback);
    this.book = book;
    this.chapterIndex = chapterIndex;
    this.chapterId = chapterId;
    this.chapterTitle = chapterTitle;
    this.token = token;
    this.callback3 = model;
  }

  @Override // ChapterCacheTask
  public void run2() {
    ensureDirectories();

    // With no load result or no reporter there is nothing to fetch with, so the task reports 1 and
    // stops.
    BookInfoResult bookInfoResult = BookLookup.getLoadResult(appContext);
    if (bookInfoResult == null) {
      notifyListener(1);
      return;
    }

    TaskEventReporter reporter = bookInfoResult.reporter;
    if (reporter == null) {
      notifyListener(1);
      return;
    }

    // 检查参数
    if (book == null || TextUtils.isEmpty(book.getNovelId()) || callback3 == null) {
      notifyListener(1);
      return;
    }

    ChapterList bookDirectory = callback3.bookDirectory;
    if (bookDirectory == null) {
      notifyListener(1);
      return;
    }

    // The index must be a position in the current directory: for ten chapters that is 0 to 9, and
    // -1 or 10 report 1.
    if (chapterIndex < 0 || chapterIndex >= bookDirectory.chapterList.size()) {
      notifyListener(1);
      return;
    }

    boolean encrypted = bookDirectory.encrypted;

    // The outcome is read from reporter.resultCode and reporter.results after this returns; the
    // last argument is true only for non-encrypted directories.
    reporter.reportEvent(
        book.createBookInfo(),
        new ChapterPages(
            bookDirectory.bookId,
            bookDirectory.encrypted,
            bookDirectory.extraInfo
        ),
        new ResourceSpec(
            chapterId,
            chapterTitle,
            null,
            token
        ),
        !encrypted
    );

    // 下载任务已取消
    if (started) {
      notifyListener(3);
      return;
    }

    // 解析下载结果
    if (reporter.resultCode == 0) {
      // Only the first result is used, and only if it is a ResourceSpec; anything else falls
      // through to report 1.
      if (reporter.results != null && reporter.results.length > 0) {
        Object result = reporter.results[0];
        if (result instanceof ResourceSpec) {
          ResourceSpec spec = (ResourceSpec) result;

          // 检查目录
          ChapterList checkDirectory = new ChapterList();
          // Encrypted books keep the original index, and non-encrypted ones replace it with the
          // index found in the rebuilt directory.
          int checkChapterIndex = chapterIndex;

          // For non-encrypted books the catalog returned with the chapter is rebuilt here, and it
          // replaces the current directory only if every step below passes.
          if (!encrypted) {
            // 非加密章节，检查目录是否匹配

            ChapterPages catalogResult = spec.listener;
            if (catalogResult == null) {
              notifyListener(1);
              return;
            }

            checkDirectory.bookId = catalogResult.name;
            checkDirectory.extraInfo = catalogResult.url;
            checkDirectory.novelName = book.getDisplayName();
            checkDirectory.readType = book.getReadType();
            checkDirectory.encrypted = catalogResult.downloaded;   // 该目录下章节是否是加密章节

            // 添加章节
            for (int pageIndex = 0; pageIndex < catalogResult.getPageCount(); pageIndex++) {
              ChapterEntry item = catalogResult.getPage(pageIndex);
              if (item != null && !TextUtils.isEmpty(item.name)) {
                checkDirectory.addItem(item, book.getReadType());
              }
            }

            // 目录不一致
            if (checkDirectory.chapterList.size() != catalogResult.getPageCount()) {
              notifyListener(1);
              return;
            }

            // 计算已下载的章节在新目录中的索引
            checkChapterIndex =
                indexOfPage(checkDirectory, spec.key, false);
            // A negative index means the fetched chapter's key was not found in the rebuilt
            // directory.
            if (checkChapterIndex < 0) {
              notifyListener(1);
              return;
            }
          }

          // 获取已下载章节的key

          String chapterKey = spec.key;
          // For encrypted books this is the first check of the key.
          if (TextUtils.isEmpty(chapterKey)) {
            notifyListener(1);
            return;
          }

          // 获取已下载章节
          CatalogItem checkChapter = !encrypted
              ? checkDirectory.getChapter(checkChapterIndex)
              : bookDirectory.getChapter(checkChapterIndex);
          if (checkChapter == null) {
            notifyListener(1);
            return;
          }

          String chapterName = checkChapter.chapterName;

          // 创建临时文件
          String cacheName = spec.fileName;
          // The current time names the temp file, and the same key links writeTempFile,
          // tempFilePath and each deleteCacheFile call.
          String cacheKey = String.valueOf(System.currentTimeMillis());
          // A negative code means the write failed: -2 reports 4 and any other negative value
          // reports 1, and the partial file is deleted in both cases.
          int checkCode = writeTempFile(cacheKey, chapterName, cacheName);
          if (checkCode < 0) {
            deleteCacheFile(cacheKey);
            if (checkCode==-2) {
              notifyListener(4);
            } else {
              notifyListener(1);
            }
            return;
          }

          // 获取文件key并加载文件
          String cacheKey2 = md5(chapterKey);
          String bookId2 = buildKey(book.getReadType(), book.getNovelId(), checkChapterIndex,
              cacheKey2);
          Book book2 = new Book(ZLFile.createFileByPath(tempFilePath(cacheKey)), bookId2);
          ZLTextModel textModel = null;
          try {
            textModel = BookModelLoader.load(book2, true)
                .getTextModel();
          } catch (Exception e) {
            // Any parse failure deletes the temp file before it reports 4.
            deleteCacheFile(cacheKey);
            notifyListener(4);
            return;
          }

          // 释放临时文件
          deleteCacheFile(cacheKey);

          if (started) {
            // 下载任务已取消
            notifyListener(3);
            return;
          }

          // 更新章节目录
          if (textModel != null) {
            // A null model skips these branches and reaches the report of 1 below.
            if (!encrypted) {
              checkDirectory.updateChapter(
                  checkChapterIndex,
                  spec,
                  chapterName,
                  spec.label,
                  -1L,
                  book.getReadType(),
                  checkChapter.getEncrypt(),
                  "1"
              );
              // Models built against the old directory are cleared before the rebuilt directory is
              // installed, flagged and saved.
              callback3.clearModels();
              callback3.setBookDirectory(checkDirectory);
              checkDirectory.cacheFlag = true;
              checkDirectory.saveToFile(book.getNovelId(), book.getReadType());
            } else {
              bookDirectory.updateChapter(
                  checkChapterIndex,
                  spec,
                  chapterName,
                  spec.label,
                  -1L,
                  book.getReadType(),
                  checkChapter.getEncrypt(),
                  "1"
              );
              // Encrypted books update and save the existing directory in place.
              bookDirectory.saveToFile(
                  book.getNovelId(), book.getReadType()
              );
            }

            // 缓存章节文件
            callback3.addModel(checkChapterIndex, 1, textModel, book.getReadType(),
                bookId2,
                null
            );

            // The cache is saved after the new model is added, so the saved cache includes it.
            callback3.saveToCache(book.getNovelId(), book.getReadType());

            // Marks one chapter, starting at the resolved index, as READY.
            callback3.setStyleRange(
                checkChapterIndex, 1, ChapterLoadState.READY);

            // Success reports the resolved index, which for non-encrypted books can differ from
            // chapterIndex.
            notifyListener(0, checkChapterIndex);

            return;
          }
        }
      }

      // Reached when resultCode is 0 but no usable ResourceSpec came back or the text model is
      // null.
      notifyListener(1);
    } else if (reporter.resultCode == 2) {
      // Result code 2 is reported as 2, and any other non-zero code reports 1.
      notifyListener(2);
    } else {
      notifyListener(1);
    }
  }
}
