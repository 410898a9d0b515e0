package com.galnodex.datamobile.toir.data.sources.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galnodex.datamobile.toir.core.exceptions.LoadDataException
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keys are page indexes. getRefreshKey returns null, so every refresh starts again at page 0 and
 * takes initialSize again.
 */
abstract class BasePagingSource<Value : Any> : PagingSource<Int, Value>() {

    /**
     * Стартовая страница. Всегда 0
     */
    companion object { private const val START_PAGE_INDEX = 0 }
    /**
     * Текущая загруженная страница данных
     */
    private var currentPage: Int = 0
    /**
     * Изначальный размер коллекции.
     * Например при обновлении или изначальном вызове страницы
     * Пример:
     * в Пейджер.Конфиг задан размер страницы 20 - данный
     * массив всегда по нему делает вычисления,
     * но если логика БД не поддерживает обычного загрузки
     * и необходимо сначала загрузить сразу 40 записей,
     * а потом уже по 20 штук, то необходимо использовать
     * initialSize. Возьмём данные сразу, посчитаем смещение offset
     * и потом уже грузить также только по 20 штук без доп кода
     */
    private var initialSize: Int = 0

    /**
     * Функция получения смещения(кол-во пропущенных значений).
     * Метод лучше не трогать, если нет на это серьёзных оснований
     * @param params Текущие параметры страничного списка
     */
    internal fun getOffset(params: LoadParams<Int>): Int = when (currentPage) {
        // The first page skips nothing. Later pages skip the first load plus the whole pages after
        // it: initialSize 40, loadSize 20, page 2 gives 40 + 1 * 20 = 60.
        0 -> 0
        else -> initialSize + (currentPage - 1) * params.loadSize
    }

    /**
     * Обёртка для функции загрузки следующей порции данных. Метод лучше не трогать,
     * если нет на это серьёзных оснований
     * @param offset смещение(Кол-во пропускаемых записей)
     * @param limit количество получаемых записей(Размер страницы)
     */
    abstract fun loadPage(offset: Int, limit: Int): Either<Failure, PagingResult<Value>>

    /**
     * Функция для возвращения результата загрузки.
     * Метод лучше не трогать, если нет на это серьёзных оснований
     * @param valueList Значение страницы
     * @param totalCount Общее кол-во значений во всех страницах
     * @param loadedCount Количество получаемых записей(Размер страницы)
     */
    private fun getLoadResult(
        valueList: List<Value>,
        totalCount: Int,
        loadedCount: Int,
    ): LoadResult<Int, Value> {
        // A next page exists only while offset + loadSize is below the total: offset 40, loadSize
        // 20, total 55 gives 60 >= 55, so there is no next key.
        val nextKey = if (loadedCount < totalCount) currentPage + 1 else null
        val prevKey = if (currentPage == START_PAGE_INDEX) null else -1
        return LoadResult.Page(
            data = valueList,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    // Функция загрузки страницы
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        // Если это первый вызов, то запоминаем изначальный размер
        if (params.key == null) initialSize = params.loadSize
        // Если это обновление или первый вызов, то сбрасываем текущую страницу
        currentPage = params.key ?: START_PAGE_INDEX
        // Получаем результат загрузки. Используем диспетчер Dispatchers.IO
        val either = withContext(Dispatchers.IO) {
            // getOffset reads currentPage, which must be set above before this call.
            loadPage(offset = getOffset(params), limit = params.loadSize)
        }
        // A failure without its own exception still reaches Paging as an error, through the
        // fallback exception.
        return when (either) {
            is Either.Left ->
                LoadResult.Error(
                    either.a.exception
                        ?: LoadDataException("Ошибка подгрузки данных")
                )

            is Either.Right -> getLoadResult(
                valueList = either.b.list,
                totalCount = either.b.totalCount,
                loadedCount = getOffset(params) + params.loadSize

            )
        }
    }

    // Функция для получения ключа обновления
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
